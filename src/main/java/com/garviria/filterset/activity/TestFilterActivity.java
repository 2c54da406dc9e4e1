/*
 * Sets up a screen that lists the filters FilterManager loads and shows a source picture beside a
 * result view. onCreate relabels the opacity row as grain starting at 0, hides the swap checkbox,
 * and registers a select callback and an item listener that both take the activity; the work on a
 * tapped filter is left to those and to FilterClickListener on the result view.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleFSFilterAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.FilterAdapterListener;
import app.filter.listener.FilterClickListener;
import app.filterset.ui.handlers.FilterSelectCallback;
import core.data.FilterManager;

/**
 * 滤镜测试页：列出 config/filter.json 的 LUT 滤镜，点一个就按强度和颗粒套到图片上（FilterApplyTask）。
 */
public class TestFilterActivity extends FragmentActivity {
    /** Kept for the click tasks; 0 while the screen is idle. */
    public static int state;

    public FsActivityTestBinding binding;
    public ModuleFSFilterAdapter adapter;
    public Bitmap srcBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_filter);
        // The opacity slider is reused as the grain control, so its label changes and its progress
        // starts at 0.
        binding.tvOpacity.setText(R.string.fs_grain);
        binding.sbOpacity.setProgress(0);
        binding.cbSwap.setVisibility(View.GONE);

        srcBitmap = FSTestImages.loadSource(this, 0xFF81C784, 0xFFBA68C8);
        binding.ivOrigin.setImageBitmap(srcBitmap);
        binding.ivResult.setOnClickListener(FilterClickListener.INSTANCE);

        // load runs before filters is read for the adapter.
        FilterManager.instance.load();
        adapter = new ModuleFSFilterAdapter(this);
        adapter.setCallback(new FilterSelectCallback(this));
        adapter.setOnItemSelectListener(new FilterAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(FilterManager.instance.filters);
    }
}
