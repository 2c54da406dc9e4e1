/*
 * Copies the Koloro slider state to the clipboard as JSON and shows a toast containing it. Each
 * slider's displayed value fills the matching KoloroParam field. Each NotNeedDraw flag is the
 * inverse of that slider's adjusted state, so a slider the user has not adjusted is marked as not
 * needing to be drawn.
 */
package app.filter.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.garviria.filterset.activity.TestKoloroActivity;

import app.util.ToastUtil;
import lightcone.com.pack.bean.koloro.KoloroParam;

public final class KoloroCopyClickListener implements View.OnClickListener {
    
    public final TestKoloroActivity activity;
    
    @Override
    public final void onClick(final View view) {
        final KoloroParam param = new KoloroParam();
        // getShowProgress is used for every field, so the JSON holds the values the sliders
        // display.
        param.brightness = this.activity.binding.sbBrightness.getShowProgress();
        param.exposure = this.activity.binding.sbExposure.getShowProgress();
        param.contrast = this.activity.binding.sbContrast.getShowProgress();
        param.highlights = this.activity.binding.sbHighlights.getShowProgress();
        param.shadows = this.activity.binding.sbShadows.getShowProgress();
        param.ambience = this.activity.binding.sbAmbience.getShowProgress();
        param.temperature = this.activity.binding.sbTemperature.getShowProgress();
        param.tint = this.activity.binding.sbTint.getShowProgress();
        param.structure = this.activity.binding.sbStructure.getShowProgress();
        param.sharpen = this.activity.binding.sbSharpen.getShowProgress();
        param.vibrance = this.activity.binding.sbVibrance.getShowProgress();
        param.saturation = this.activity.binding.sbSaturation.getShowProgress();
        param.fade = this.activity.binding.sbFade.getShowProgress();
        // An untouched slider returns false from isAdjusted, so for example an untouched fade
        // slider sets fadeNotNeedDraw to true.
        param.brightnessNotNeedDraw = !this.activity.binding.sbBrightness.isAdjusted();
        param.exposureNotNeedDraw = !this.activity.binding.sbExposure.isAdjusted();
        param.contrastNotNeedDraw = !this.activity.binding.sbContrast.isAdjusted();
        param.highlightsNotNeedDraw = !this.activity.binding.sbHighlights.isAdjusted();
        param.ambienceNotNeedDraw = !this.activity.binding.sbAmbience.isAdjusted();
        param.temperatureNotNeedDraw = !this.activity.binding.sbTemperature.isAdjusted();
        param.structureNotNeedDraw = !this.activity.binding.sbStructure.isAdjusted();
        param.sharpenNotNeedDraw = !this.activity.binding.sbSharpen.isAdjusted();
        param.vibranceNotNeedDraw = !this.activity.binding.sbVibrance.isAdjusted();
        param.saturationNotNeedDraw = !this.activity.binding.sbSaturation.isAdjusted();
        param.fadeNotNeedDraw = !this.activity.binding.sbFade.isAdjusted();
        // fastjson serializes the param into one string. That same text is put on the clipboard as
        // plain text with the label "Label" and shown in the toast.
        final String jsonString = com.alibaba.fastjson.JSON.toJSONString(param);
        ((ClipboardManager)this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", jsonString));
        // The toast is a fixed message string followed by the full JSON.
        ToastUtil.showToast("\u590d\u5236\u6210\u529f" + jsonString);
    }
    
    public KoloroCopyClickListener(final TestKoloroActivity activity) {
        this.activity = activity;
    }
}
