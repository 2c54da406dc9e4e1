/*
 * Runs a screen that lays a light image over a picture, using the blend mode each Exposure entry
 * names. onCreate loads ShaderManager, fills the horizontal list with its exposures and wires the
 * intensity and opacity sliders to listeners holding the activity. render reads the chosen
 * exposure and both sliders on the calling thread, then on ThreadUtil.executor loads the asset,
 * blends it and passes the result to RenderCallback. RenderCallback clears state and posts an
 * ExposureBitmapTask to the UI thread. The static state is shared by every instance of this
 * screen.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleFSExposureAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.ExposureAdapterListener;
import app.filter.listener.ExposureBitmapTask;
import app.filter.listener.ExposureClickListener;
import app.filter.listener.ExposureSeekBarListener;
import app.filter.listener.ExposureTrackListener;
import app.filterset.ui.handlers.ExposureSelectCallback;
import app.gl.filter2.BlendFilter;
import app.util.ThreadUtil;
import core.data.ShaderManager;
import lightcone.com.pack.bean.Exposure;
import lightcone.com.pack.bean.FilterCallback;

/**
 * 曝光（光效叠加）测试页：列出 config/exposure.json 的光效，把 assets/filterset/exposure/ 下的光效图
 * 按它的混合模式（BlendFilter.BlendMode 的序号）叠到图片上，强度 × 不透明度。
 */
public class TestExposureActivity extends FragmentActivity {
    /** 1 while a render runs, else 0. */
    public static int state;

    public FsActivityTestBinding binding;
    public ModuleFSExposureAdapter adapter;
    public Bitmap srcBitmap;
    public Exposure exposure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_exposure);
        // No swap option here; only the two sliders feed the render.
        binding.cbSwap.setVisibility(View.GONE);

        srcBitmap = FSTestImages.loadSource(this, 0xFF5C6BC0, 0xFFFFD54F);
        binding.ivOrigin.setImageBitmap(srcBitmap);
        // The result view gets one shared listener instance rather than a new one per screen.
        binding.ivResult.setOnClickListener(ExposureClickListener.INSTANCE);
        binding.sbIntensity.setOnSeekBarChangeListener(new ExposureTrackListener(this));
        binding.sbOpacity.setOnSeekBarChangeListener(new ExposureSeekBarListener(this));

        ShaderManager.instance.load();
        adapter = new ModuleFSExposureAdapter(this);
        adapter.setCallback(new ExposureSelectCallback(this));
        adapter.setOnItemSelectListener(new ExposureAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(ShaderManager.instance.exposures);
    }

    /** Renders the chosen exposure off the UI thread; nothing happens before one is chosen. */
    public void render() {
        // Copied to a final local so the background task keeps the exposure chosen at call time
        // even if the field changes afterward.
        final Exposure exposure = this.exposure;
        if (exposure == null) {
            return;
        }
        // Both sliders are read here and multiplied into one alpha, e.g. intensity 80 and opacity
        // 50 give 0.8 × 50 / 100 = 0.4.
        final float alpha = binding.sbIntensity.getProgress() / 100f * binding.sbOpacity.getProgress() / 100f;
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                state = 1;
                // The entry's image is a file name under filterset/exposure/ in assets.
                Bitmap light = FSTestImages.loadAsset(TestExposureActivity.this, "filterset/exposure/" + exposure.image);
                // modeOf turns the entry's int into a BlendFilter mode before blending.
                Bitmap result = FSTestImages.blend(srcBitmap, light, modeOf(exposure.blendMode), alpha);
                // Only the result is kept, so the light image is recycled once blended; the null
                // check covers loadAsset giving no bitmap.
                if (light != null) {
                    light.recycle();
                }
                // -1 marks a null result and 0 a bitmap.
                new RenderCallback(TestExposureActivity.this).onCallback(result, result == null ? -1 : 0);
            }
        });
    }

    /**
     * Maps an index to the BlendMode at that ordinal; any index outside 0 to length minus one,
     * such as -1, falls back to NORMAL.
     */
    static BlendFilter.BlendMode modeOf(int index) {
        BlendFilter.BlendMode[] modes = BlendFilter.BlendMode.values();
        return index >= 0 && index < modes.length ? modes[index] : BlendFilter.BlendMode.NORMAL;
    }

    public static class RenderCallback implements FilterCallback {
        public final TestExposureActivity activity;

        public RenderCallback(TestExposureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallback(Object result, int code) {
            // state is cleared on the calling thread before the bitmap is posted, where
            // ExposureBitmapTask receives this callback and the result.
            state = 0;
            activity.runOnUiThread(new ExposureBitmapTask(this, (Bitmap) result));
        }
    }
}
