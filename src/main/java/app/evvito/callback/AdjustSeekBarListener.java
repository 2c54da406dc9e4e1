/*
 * Keeps the style seek bar and the adjust activity's style value in step. During a drag each raw
 * progress is passed to setStyleProgress unchanged. On release the value is rounded, set back on
 * the bar, stored, and the activity reruns its parameter, view and preview updates before a stats
 * event is logged.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.manager.StatsLogger;

public class AdjustSeekBarListener implements OnSeekChangeListener {
    public final EvviToAdjustActivity activity;

    public AdjustSeekBarListener(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        // Snap the progress to the nearest multiple of 10.
        int roundUp = indicatorSeekBar.getProgress() % 10 < 5 ? 0 : 10;
        // Worked example: progress 65 gives 65 % 10 = 5, not below 5, so roundUp is 10, and (int)
        // 6.5f * 10 = 60, giving 70; progress 63 gives 60; progress 100 stays 100.
        int progress = ((int) (indicatorSeekBar.getProgress() / 10.0f)) * 10;
        this.activity.binding.styleSeekBar.setProgress(progress + roundUp);
        int rounded = progress + roundUp;
        // Stored before onParamsChanged, updateViews and requestPreview so that any of them
        // reading the style progress gets the rounded value.
        activity.setStyleProgress(rounded);
        this.activity.onParamsChanged();
        this.activity.updateViews();
        this.activity.requestPreview();
        StatsLogger.logToonHubEvent("Evvito_调参页_style移动", "1.4");
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // No rounding while seeking; the release handler rounds the value.
        int progress = seekParams.progress;
        int spacing = EvviToAdjustActivity.spacing;
        activity.setStyleProgress(progress);
    }
}
