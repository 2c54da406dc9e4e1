/*
 * Runs one step of a timed on-screen guide. For steps 2 to 5 it loads a guide animation into the
 * back icon with a caption, posts the next task to the main thread after delayMillis, and installs
 * a click listener on the option layout. Step 2 stamps activity.projectId with the current time,
 * and steps 3 to 5 read that stored value and pass it to their tasks, so step 2 must run before
 * later steps. Any other step value does nothing.
 */
package app.edit.util;

import app.util.ThreadUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class EditServerStartupRunnable implements Runnable {
    public final EditServerActivity activity;
    /**
     * Selects the guide stage; only the values 2, 3, 4 and 5 have a branch.
     */
    public final int step;
    /**
     * Serves as the post delay for the next task and is also handed on to that task and to the
     * click listener.
     */
    public final long delayMillis;

    // Shows the guide animation for the given step and schedules the follow-up task.
    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (step == 2) {
            // The same timestamp is stored on the activity and given to the rotate task, so later
            // steps that read projectId get this value.
            long now = activity.projectId = System.currentTimeMillis();
            BitmapToRawWriter.setTextAndLoad(activity.binding.labelText1, R.string.guide_scroll, activity, "file:///android_asset/splash/scroll_horizontal.webp").into(activity.binding.backIcon);
            ThreadUtil.runDelayedOnMain(new SplashRotateTask(activity, now, delayMillis), delayMillis);
            activity.binding.optionLayout10.setOnClickListener(new RotateClickListener(activity, delayMillis));
        } else if (step == 3) {
            BitmapToRawWriter.setTextAndLoad(activity.binding.labelText1, R.string.guide_pinch_zoom, activity, "file:///android_asset/splash/scrool_tilt.webp").into(activity.binding.backIcon);
            long projectId = activity.projectId;
            activity.binding.labelText1.setText(R.string.guide_scroll);
            ThreadUtil.runDelayedOnMain(new SplashTiltTask(activity, projectId, delayMillis), delayMillis);
            activity.binding.optionLayout10.setOnClickListener(new SplashTiltClickListener(activity, delayMillis));
        } else if (step == 4) {
            BitmapToRawWriter.setTextAndLoad(activity.binding.labelText1, R.string.guide_pinch_zoom, activity, "file:///android_asset/splash/scrool_vertical.webp").into(activity.binding.backIcon);
            long projectId = activity.projectId;
            activity.binding.labelText1.setText(R.string.guide_scroll);
            ThreadUtil.runDelayedOnMain(new SplashZoomTask(activity, projectId, delayMillis), delayMillis);
            activity.binding.optionLayout10.setOnClickListener(new DelayedRevealClickListener(activity, delayMillis));
        } else if (step == 5) {
            BitmapToRawWriter.setTextAndLoad(activity.binding.labelText1, R.string.guide_scroll, activity, "file:///android_asset/splash/scrool_vertical.webp").into(activity.binding.backIcon);
            long projectId = activity.projectId;
            activity.binding.labelText1.setText(R.string.guide_scroll);
            // The final step schedules an overlay-hiding runnable instead of another guide task,
            // and its tap listener takes no delay.
            ThreadUtil.runDelayedOnMain(new HideOverlayIfTimeRunnable(activity, projectId), delayMillis);
            activity.binding.optionLayout10.setOnClickListener(new HideOverlayTapListener(activity));
        }
    }

    public EditServerStartupRunnable(EditServerActivity activity, int step, long delayMillis) {
        this.activity = activity;
        this.step = step;
        this.delayMillis = delayMillis;
    }
}
