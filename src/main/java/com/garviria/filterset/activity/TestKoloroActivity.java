/*
 * Runs a color-grading screen with a live texture preview, a set of sliders, an origin checkbox, a
 * copy button and an export button. onCreate gives the same source bitmap to the image view and
 * the texture view and registers one KoloroSeekBarListener on every slider. buildParam turns the
 * slider state into a KoloroParam, which export passes with a save path to KoloroExportTask on
 * ThreadUtil.executor. isExporting blocks a second export while it is set.
 */
package com.garviria.filterset.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garviria.filterset.databinding.FsActivityTestKoloroBinding;
import com.garviria.filterset.view.KoloroSeekBar;

import java.io.File;

import app.filter.listener.KoloroCheckListener;
import app.filter.listener.KoloroCopyClickListener;
import app.filter.listener.KoloroExportTask;
import app.filter.listener.KoloroSeekBarListener;
import app.filter.listener.KoloroTextureListener;
import app.util.ThreadUtil;
import d.g.a.runnables.RgbHexConsumerListener;
import lightcone.com.pack.bean.koloro.KoloroParam;

/**
 * Koloro 调色测试页：滑杆实时调色预览（TestKoloroTextureView），可复制参数 JSON，导出调色后的图片
 * （FileOps.applyKoloro）。颜色框改的是预览背后的底色。
 */
public class TestKoloroActivity extends FragmentActivity {
    public FsActivityTestKoloroBinding binding;
    public Bitmap source;
    public boolean isExporting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivityTestKoloroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        source = FSTestImages.loadSource(this, 0xFFFFCC80, 0xFF80CBC4);
        binding.ivPreview.setImageBitmap(source);
        // The texture view renders from the same bitmap the plain preview shows.
        binding.textureView.setImage(source);
        binding.textureView.setRenderCallback(new KoloroTextureListener(this));

        // A single listener instance is shared by all sliders seekBars() returns.
        KoloroSeekBarListener seekBarListener = new KoloroSeekBarListener(this);
        for (KoloroSeekBar seekBar : binding.seekBars()) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
        binding.cbOrigin.setOnCheckedChangeListener(new KoloroCheckListener(this));
        binding.btnCopy.setOnClickListener(new KoloroCopyClickListener(this));
        binding.btnExport.setOnClickListener(v -> export());
        // The callback ignores the hex string it gets, reads the color back from the view and
        // paints the root background with it.
        binding.rgbHexView.setCallback(new RgbHexConsumerListener(
                hex -> binding.getRoot().setBackgroundColor(binding.rgbHexView.getColor())));
    }

    /** The sliders' values; a slider left at its default is marked as not needing a draw. */
    public KoloroParam buildParam() {
        KoloroParam param = new KoloroParam();
        param.brightness = binding.sbBrightness.getShowProgress();
        param.exposure = binding.sbExposure.getShowProgress();
        param.contrast = binding.sbContrast.getShowProgress();
        param.highlights = binding.sbHighlights.getShowProgress();
        param.shadows = binding.sbShadows.getShowProgress();
        param.ambience = binding.sbAmbience.getShowProgress();
        param.temperature = binding.sbTemperature.getShowProgress();
        param.tint = binding.sbTint.getShowProgress();
        param.structure = binding.sbStructure.getShowProgress();
        param.sharpen = binding.sbSharpen.getShowProgress();
        param.vibrance = binding.sbVibrance.getShowProgress();
        param.saturation = binding.sbSaturation.getShowProgress();
        param.fade = binding.sbFade.getShowProgress();
        // Each flag is the inverse of isAdjusted, so a slider that was never moved reports true.
        param.brightnessNotNeedDraw = !binding.sbBrightness.isAdjusted();
        param.exposureNotNeedDraw = !binding.sbExposure.isAdjusted();
        param.contrastNotNeedDraw = !binding.sbContrast.isAdjusted();
        param.highlightsNotNeedDraw = !binding.sbHighlights.isAdjusted();
        param.ambienceNotNeedDraw = !binding.sbAmbience.isAdjusted();
        param.temperatureNotNeedDraw = !binding.sbTemperature.isAdjusted();
        param.structureNotNeedDraw = !binding.sbStructure.isAdjusted();
        param.sharpenNotNeedDraw = !binding.sbSharpen.isAdjusted();
        param.vibranceNotNeedDraw = !binding.sbVibrance.isAdjusted();
        param.saturationNotNeedDraw = !binding.sbSaturation.isAdjusted();
        param.fadeNotNeedDraw = !binding.sbFade.isAdjusted();
        return param;
    }

    /** Applies the sliders to the picture off the UI thread and saves it under koloro/. */
    public void export() {
        // Returns while an export is flagged or when no source is loaded, so repeated taps start
        // one task.
        if (isExporting || source == null) {
            return;
        }
        // Set before the task is queued; export stays blocked until isExporting is set back to
        // false.
        isExporting = true;
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files directory is used then.
        File dir = getExternalFilesDir("koloro");
        if (dir == null) {
            dir = new File(getFilesDir(), "koloro");
        }
        // The name carries the current time in milliseconds, so exports made at different
        // milliseconds get distinct files.
        String savePath = new File(dir, "koloro_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        // buildParam runs here on the UI thread, so the task gets the slider values as they were
        // at tap time.
        ThreadUtil.executor.execute(new KoloroExportTask(this, buildParam(), savePath));
    }
}
