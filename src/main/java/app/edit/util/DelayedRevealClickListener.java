/*
 * Handles a tap that shows the drag-and-move guide and schedules its later dismissal. Each tap
 * stamps the activity's projectId with the current time in milliseconds and hands the same value
 * to the delayed ZoomHideTask. A later tap overwrites projectId, so a stale task can tell it is
 * out of date. The tap also rewires optionLayout10 to HideOverlayPressListener.
 */
package app.edit.util;

import android.view.View;

import app.util.ThreadUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import common.helper.BitmapToRawWriter;

public final class DelayedRevealClickListener implements View.OnClickListener {
    public final EditServerActivity activity;
    public final long delay;

    public DelayedRevealClickListener(EditServerActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onClick(View view) {
        EditServerActivity activity = this.activity;
        long delay = this.delay;
        // For example, a tap at 1000 ms stores 1000. A second tap at 1500 ms replaces it with 1500
        // before the first task runs.
        long tok = System.currentTimeMillis();
        activity.projectId = tok;
        BitmapToRawWriter.loadAsset(activity.binding.labelText1, R.string.guide_drag_move, activity,
                "file:///android_asset/splash/zoom.webp").into(activity.binding.backIcon);
        // The token and the activity go to the task. The delay is the value given at construction.
        ThreadUtil.runDelayedOnMain(new ZoomHideTask(activity, tok), delay);
        activity.binding.optionLayout10.setOnClickListener(new HideOverlayPressListener(activity));
    }
}
