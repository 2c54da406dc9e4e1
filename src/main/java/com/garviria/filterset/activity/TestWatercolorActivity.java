/*
 * Sets up a screen that lays a paper texture over a picture in MULTIPLY mode at the opacity
 * slider's strength. onCreate loads PreviewController, fills the list with its watercolors and
 * hides the intensity row and swap checkbox. render reads the chosen watercolor and the slider,
 * then on ThreadUtil.executor loads the texture asset, blends it, recycles it and hands the result
 * to RenderCallback. RenderCallback clears state and posts a WatercolorBitmapTask to the UI
 * thread.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.R;
import com.garviria.filterset.adapter.ModuleFSWatercolorAdapter;
import com.garviria.filterset.databinding.FsActivityTestBinding;

import app.filter.listener.WatercolorAdapterListener;
import app.filter.listener.WatercolorBitmapTask;
import app.filter.listener.WatercolorClickListener;
import app.filterset.ui.handlers.WatercolorSelectCallback;
import app.gl.filter2.BlendFilter;
import app.util.ThreadUtil;
import core.data.PreviewController;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.Watercolor;

/**
 * 水彩测试页：列出 config/watercolor.json 的纹理，把 assets/filterset/watercolor/ 下的纹理图正片叠底到图片上。
 */
public class TestWatercolorActivity extends FragmentActivity {
    /** 1 while a render runs, else 0. */
    public static int state;

    public FsActivityTestBinding binding;
    public ModuleFSWatercolorAdapter adapter;
    public Bitmap srcBitmap;
    public Watercolor watercolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.fs_title_watercolor);
        // Only opacity feeds this screen's render, so the intensity row is hidden.
        binding.tvIntensity.setVisibility(View.GONE);
        binding.sbIntensity.setVisibility(View.GONE);
        binding.cbSwap.setVisibility(View.GONE);

        srcBitmap = FSTestImages.loadSource(this, 0xFFAED581, 0xFF7986CB);
        binding.ivOrigin.setImageBitmap(srcBitmap);
        binding.ivResult.setOnClickListener(WatercolorClickListener.INSTANCE);

        PreviewController.instance.load();
        adapter = new ModuleFSWatercolorAdapter(this);
        adapter.setCallback(new WatercolorSelectCallback(this));
        adapter.setOnItemSelectListener(new WatercolorAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(PreviewController.instance.watercolors);
    }

    /** Multiplies the chosen texture over the picture off the UI thread, at the opacity slider. */
    public void render() {
        // Final local so the task uses the watercolor chosen at call time.
        final Watercolor watercolor = this.watercolor;
        if (watercolor == null) {
            return;
        }
        // Read before queuing; progress 60 gives alpha 0.6.
        final float alpha = binding.sbOpacity.getProgress() / 100f;
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                state = 1;
                // The entry's image is a file name under filterset/watercolor/ in assets.
                Bitmap paper = FSTestImages.loadAsset(TestWatercolorActivity.this, "filterset/watercolor/" + watercolor.image);
                // The mode is fixed here, unlike the exposure screen, where each entry picks its
                // own.
                Bitmap result = FSTestImages.blend(srcBitmap, paper, BlendFilter.BlendMode.MULTIPLY, alpha);
                // Only the result is kept, so the texture is recycled once blended; the null check
                // covers loadAsset giving no bitmap.
                if (paper != null) {
                    paper.recycle();
                }
                // -1 for a null result, 0 otherwise.
                new RenderCallback(TestWatercolorActivity.this).onCallback(result, result == null ? -1 : 0);
            }
        });
    }

    public static class RenderCallback implements FilterCallback {
        public final TestWatercolorActivity activity;

        public RenderCallback(TestWatercolorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallback(Object result, int code) {
            // Clears state before posting the bitmap to the UI thread, where WatercolorBitmapTask
            // gets this callback and the result.
            state = 0;
            activity.runOnUiThread(new WatercolorBitmapTask(this, (Bitmap) result));
        }
    }
}
