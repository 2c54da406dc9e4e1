/*
 * Sets up a screen that blends one picture over another, listing the modes BlendManager loads in a
 * horizontal list. onCreate builds the base and overlay bitmaps, wires the opacity slider and swap
 * checkbox to listeners that take the activity, and fills the list. applyBlend copies currentBlend
 * into blend, and render hands a BlendRenderTask to ThreadUtil.executor. The listeners and the
 * task reach the screen's bitmaps and choice through the public fields, so blend must be set
 * before render does anything.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleFSBlendAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.BlendAdapterListener;
import app.filter.listener.BlendCheckListener;
import app.filter.listener.BlendRenderTask;
import app.filter.listener.BlendSeekBarListener;
import app.filterset.ui.handlers.BlendSelectCallback;
import app.util.ThreadUtil;
import core.data.BlendManager;
import lightcone.com.pack.bean.Blend;

/**
 * 混合模式测试页：列出 config/blend.json 的模式，用选中的模式把两张图按不透明度混合（GPU BlendFilter）。
 */
public class TestBlendActivity extends FragmentActivity {
    public FsActivityTestBinding binding;
    public ModuleFSBlendAdapter adapter;
    public Bitmap baseBitmap;
    public Bitmap blendBitmap;
    /** The blend being rendered. */
    public Blend blend;
    /** The blend last tapped in the list. */
    public Blend currentBlend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_blend);
        // This screen has no intensity control; only the opacity slider and the swap checkbox get
        // listeners.
        binding.tvIntensity.setVisibility(View.GONE);
        binding.sbIntensity.setVisibility(View.GONE);

        baseBitmap = FSTestImages.loadSource(this, 0xFFFFB74D, 0xFF4DB6AC);
        // The overlay is sized from baseBitmap so both inputs share one width and height, which is
        // why it must be built after loadSource.
        blendBitmap = FSTestImages.gradient(baseBitmap.getWidth(), baseBitmap.getHeight(), 0xFF3949AB, 0xFFF06292);
        binding.ivOrigin.setImageBitmap(baseBitmap);
        binding.sbOpacity.setOnSeekBarChangeListener(new BlendSeekBarListener(this));
        binding.cbSwap.setOnCheckedChangeListener(new BlendCheckListener(this));

        // load runs before the blends list is read for the adapter at the end of onCreate.
        BlendManager.instance.load();
        adapter = new ModuleFSBlendAdapter(this);
        adapter.setCallback(new BlendSelectCallback(this));
        adapter.setOnItemSelectListener(new BlendAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(BlendManager.instance.blends);
    }

    /** Takes the blend last tapped and renders it. */
    public static void applyBlend(TestBlendActivity activity) {
        // Copying currentBlend into blend is what render reads; a null currentBlend makes render
        // return early.
        activity.blend = activity.currentBlend;
        render(activity);
    }

    /** Renders off the UI thread; nothing happens before a blend is chosen. */
    public static void render(TestBlendActivity activity) {
        if (activity.blend == null) {
            return;
        }
        // Each call queues a new task on the shared executor, so quick repeated changes can queue
        // several renders.
        ThreadUtil.executor.execute(new BlendRenderTask(activity));
    }
}
