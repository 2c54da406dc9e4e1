/*
 * Keeps the face seek bar and the adjust activity's face value in step. While dragging, each raw
 * progress goes straight to setFaceProgress with no rounding. On release the value is rounded,
 * written back to the bar, stored again, and the activity then reruns its parameter, view and
 * preview updates and logs a stats event.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.manager.StatsLogger;

public class AdjustFaceSeekBarListener implements OnSeekChangeListener {
    public final EvviToAdjustActivity activity;

    public AdjustFaceSeekBarListener(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        // Snap the progress to the nearest multiple of 10.
        int roundUp = indicatorSeekBar.getProgress() % 10 < 5 ? 0 : 10;
        // Worked example: progress 47 gives 47 % 10 = 7, so roundUp is 10, and (int) 4.7f * 10 =
        // 40, giving 50; progress 44 gives 0 + 40 = 40; progress 45 gives 50.
        int progress = ((int) (indicatorSeekBar.getProgress() / 10.0f)) * 10;
        this.activity.binding.faceSeekBar.setProgress(progress + roundUp);
        int rounded = progress + roundUp;
        // The rounded value is stored before onParamsChanged, updateViews and requestPreview, so
        // any of them that reads the face progress sees the rounded number, not the last dragged
        // one.
        activity.setFaceProgress(rounded);
        this.activity.onParamsChanged();
        this.activity.updateViews();
        this.activity.requestPreview();
        StatsLogger.logToonHubEvent("Evvito_调参页_face移动", "1.4");
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Mid-drag values can be any step of the bar; only the release handler rounds them.
        int progress = seekParams.progress;
        int spacing = EvviToAdjustActivity.spacing;
        activity.setFaceProgress(progress);
    }
}
