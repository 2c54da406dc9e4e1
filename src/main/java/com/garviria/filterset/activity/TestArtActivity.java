/*
 * Test screen that shows a source picture, lists art styles from ArtStyleManager in a horizontal
 * list, and renders a chosen style at the intensity slider's value. selectArtStyle records the
 * style and render hands a RenderTask to ThreadUtil.executor. The task sets the static state flag
 * and applies the style through ArtStyleManager.applyArtStyle; its RenderCallback clears the flag
 * and posts an ArtBitmapTask with the result bitmap to the UI thread.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleArtAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.ArtAdapterListener;
import app.filter.listener.ArtBitmapTask;
import app.filter.listener.ArtClickListener;
import app.filter.listener.ArtSeekBarListener;
import app.filterset.ui.handlers.ArtStyleSelectCallback;
import app.util.ThreadUtil;
import core.data.ArtStyleManager;
import lightcone.com.pack.bean.ArtStyle;
import lightcone.com.pack.bean.FilterCallback;

/**
 * 艺术风格测试页：列出 config/art_style.json 的风格，选中后按强度套到图片上。
 */
public class TestArtActivity extends FragmentActivity {
    /** 1 while a render runs, else 0. */
    public static int state;

    /**
     * RenderTask reads binding and srcBitmap through these public fields.
     */
    public FsActivityTestBinding binding;
    public ModuleArtAdapter adapter;
    public Bitmap srcBitmap;
    /**
     * Last style passed to selectArtStyle; render itself takes the style as an argument.
     */
    public ArtStyle currentArt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_art);
        // Opacity and swap controls are hidden here; only the intensity slider drives a render.
        binding.tvOpacity.setVisibility(View.GONE);
        binding.sbOpacity.setVisibility(View.GONE);
        binding.cbSwap.setVisibility(View.GONE);

        // The gradient colours are used only when the intent brings no image path or the file
        // cannot be decoded.
        srcBitmap = FSTestImages.loadSource(this, 0xFFE57373, 0xFF64B5F6);
        binding.ivOrigin.setImageBitmap(srcBitmap);
        binding.ivResult.setOnClickListener(ArtClickListener.INSTANCE);
        binding.sbIntensity.setOnSeekBarChangeListener(new ArtSeekBarListener(this));

        // Styles are loaded before the adapter receives the list.
        ArtStyleManager.instance.load();
        adapter = new ModuleArtAdapter(this);
        adapter.setCallback(new ArtStyleSelectCallback(this));
        adapter.setOnItemSelectListener(new ArtAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(ArtStyleManager.instance.styles);
    }

    public void selectArtStyle(ArtStyle style) {
        currentArt = style;
        render(style);
    }

    /** Applies art to the picture off the UI thread; nothing happens before a style is chosen. */
    public void render(ArtStyle art) {
        // Without a style or a source this does nothing; each call queues a new task, so quick
        // changes can run several renders.
        if (art == null || srcBitmap == null) {
            return;
        }
        ThreadUtil.executor.execute(new RenderTask(this, art));
    }

    public static class RenderTask implements Runnable {
        public final TestArtActivity activity;
        public final ArtStyle art;

        public RenderTask(TestArtActivity activity, ArtStyle art) {
            this.activity = activity;
            this.art = art;
        }

        @Override
        public void run() {
            // state is static, so every instance and task shares it.
            state = 1;
            // Slider progress becomes the intensity, e.g. 75 gives 0.75; it is read on the
            // executor thread when the task runs, not when it was queued.
            art.setIntensity(activity.binding.sbIntensity.getProgress() / 100f);
            // The callback, not this method, marks the render as finished.
            ArtStyleManager.applyArtStyle(art, activity.srcBitmap, new RenderCallback(this));
        }

        public static class RenderCallback implements FilterCallback {
            public final RenderTask outer;

            public RenderCallback(RenderTask outer) {
                this.outer = outer;
            }

            @Override
            public void onCallback(Object result, int code) {
                // Cleared before the hand-off, so state reads 0 while the view update is still
                // pending.
                state = 0;
                // The result is cast to Bitmap and the view update runs on the UI thread.
                outer.activity.runOnUiThread(new ArtBitmapTask(this, (Bitmap) result));
            }
        }
    }
}
