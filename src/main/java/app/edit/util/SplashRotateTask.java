/*
 * Shows the rotate guide by loading the rotate.webp asset into backIcon with the guide_rotate text
 * on labelText1. It then schedules HideOverlayIfCurrentTask after delayMillis and sets
 * HideOverlayClickListener on optionLayout10.
 */
package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

public final class SplashRotateTask implements Runnable {
    public final EditServerActivity activity;
    public final long requestId;

    public final long delayMillis;

    public SplashRotateTask(EditServerActivity activity, long requestId, long delayMillis) {
        this.activity = activity;
        this.requestId = requestId;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // requestId must match projectId both now and when the hide task runs; a newer request
        // turns each of those steps into a no-op.
        if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.projectId) {
            BitmapToRawWriter.loadAsset(
                    activity.binding.labelText1,
                    R.string.guide_rotate,
                    activity,
                    "file:///android_asset/splash/rotate.webp"
            ).into(activity.binding.backIcon);
            ThreadUtil.runDelayedOnMain(
                    new HideOverlayIfCurrentTask(activity, requestId),
                    delayMillis
            );
            activity.binding.optionLayout10.setOnClickListener(
                    new HideOverlayClickListener(activity)
            );
        }
    }
}
