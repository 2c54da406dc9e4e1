/*
 * Sets up a screen that shows one glitch effect over a picture, with the intensity slider reused
 * as a time position. onCreate loads GlitchManager, fills the list with its glitches and hides the
 * opacity row and swap checkbox. render writes the slider's fraction into the chosen glitch, then
 * on ThreadUtil.executor calls GlitchManager.applyGlitch with a RenderCallback, which clears state
 * and posts a GlitchBitmapTask with the result to the UI thread.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleFSGlitchAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.GlitchAdapterListener;
import app.filter.listener.GlitchBitmapTask;
import app.filter.listener.GlitchClickListener;
import app.filter.listener.GlitchSeekBarListener;
import app.filterset.ui.handlers.GlitchSelectCallback;
import app.util.ThreadUtil;
import core.data.GlitchManager;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.Glitch;

/**
 * 故障效果测试页：列出 config/glitch.json 的效果，滑杆是效果的时间位置（timePercent）。
 */
public class TestGlitchActivity extends FragmentActivity {
    /** 1 while a render runs, else 0. */
    public static int state;

    public FsActivityTestBinding binding;
    public ModuleFSGlitchAdapter adapter;
    public Bitmap srcBitmap;
    public Glitch glitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_glitch);
        // The intensity row becomes the time control and starts halfway, so the first render uses
        // timePercent 0.5.
        binding.tvIntensity.setText(R.string.fs_time);
        binding.sbIntensity.setProgress(50);
        binding.tvOpacity.setVisibility(View.GONE);
        binding.sbOpacity.setVisibility(View.GONE);
        binding.cbSwap.setVisibility(View.GONE);

        srcBitmap = FSTestImages.loadSource(this, 0xFF4FC3F7, 0xFFFF8A65);
        binding.ivOrigin.setImageBitmap(srcBitmap);
        binding.ivResult.setOnClickListener(GlitchClickListener.INSTANCE);
        binding.sbIntensity.setOnSeekBarChangeListener(new GlitchSeekBarListener(this));

        GlitchManager.instance.load();
        adapter = new ModuleFSGlitchAdapter(this);
        adapter.setCallback(new GlitchSelectCallback(this));
        adapter.setOnItemSelectListener(new GlitchAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(GlitchManager.instance.glitches);
    }

    /** Renders the chosen glitch at the slider's time off the UI thread. */
    public void render() {
        // Kept in a final local so the task renders the glitch chosen at call time.
        final Glitch glitch = this.glitch;
        if (glitch == null) {
            return;
        }
        // timePercent is set on the Glitch object itself, not a copy, e.g. progress 25 gives 0.25,
        // and stays on that object after this call.
        glitch.timePercent = binding.sbIntensity.getProgress() / 100f;
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                state = 1;
                // The result comes back through RenderCallback rather than as a return value.
                GlitchManager.applyGlitch(glitch, srcBitmap, false, new RenderCallback(TestGlitchActivity.this));
            }
        });
    }

    public static class RenderCallback implements FilterCallback {
        public final TestGlitchActivity activity;

        public RenderCallback(TestGlitchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallback(Object result, int code) {
            // state returns to 0 on whatever thread applyGlitch calls back on, before the bitmap
            // is posted to the UI thread.
            state = 0;
            activity.runOnUiThread(new GlitchBitmapTask(this, (Bitmap) result));
        }
    }
}
