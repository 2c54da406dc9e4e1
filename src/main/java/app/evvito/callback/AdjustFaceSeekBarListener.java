package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.manager.StatsLogger;

public class AdjustFaceSeekBarListener implements d.r.a.g_2 {
    public final EvviToAdjustActivity activity;

    public AdjustFaceSeekBarListener(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }

    @Override
    public void a(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void b(IndicatorSeekBar indicatorSeekBar) {
        // Snap the progress to the nearest multiple of 10.
        int roundUp = indicatorSeekBar.getProgress() % 10 < 5 ? 0 : 10;
        int progress = ((int) (indicatorSeekBar.getProgress() / 10.0f)) * 10;
        this.activity.binding.faceSeekBar.setProgress(progress + roundUp);
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        int rounded = progress + roundUp;
        evviToAdjustActivity.setFaceProgress(rounded);
        this.activity.onParamsChanged();
        this.activity.updateViews();
        this.activity.requestPreview();
        StatsLogger.logToonHubEvent("Evvito_调参页_face移动", "1.4");
    }

    @Override
    public void c(d.r.a.i_2 seekParams) {
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        int progress = seekParams.a;
        int spacing = EvviToAdjustActivity.spacing;
        evviToAdjustActivity.setFaceProgress(progress);
    }
}
