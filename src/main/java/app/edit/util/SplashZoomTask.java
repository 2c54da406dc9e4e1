/*
 * Shows the drag-move guide by loading the zoom.webp asset into backIcon with the guide_drag_move
 * text on labelText1. It then schedules HideLoadingAfterDelay after delayMillis and sets
 * SplashClickListener on optionLayout10.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

public final class SplashZoomTask implements Runnable {
    public final EditServerActivity activity;
    public final long requestId;

    public final long delayMillis;

    public SplashZoomTask(EditServerActivity activity, long requestId, long delayMillis) {
        this.activity = activity;
        this.requestId = requestId;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // Nothing is shown once the activity is finishing or destroyed, or once projectId no
        // longer equals the requestId captured when this task was posted.
        if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.projectId) {
            BitmapToRawWriter.loadAsset(
                    activity.binding.labelText1,
                    R.string.guide_drag_move,
                    activity,
                    "file:///android_asset/splash/zoom.webp"
            ).into(activity.binding.backIcon);
            ThreadUtil.runDelayedOnMain(
                    new HideLoadingAfterDelay(activity, requestId),
                    delayMillis
            );
            View.OnClickListener clickListener = new SplashClickListener(activity);
            activity.binding.optionLayout10.setOnClickListener(clickListener);
        }
    }
}
