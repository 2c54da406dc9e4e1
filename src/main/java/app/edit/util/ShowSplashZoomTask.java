package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

/**
 * Delayed Runnable that starts the zoom animation on the overlay.
 *
 * This task:
 * <ul>
 *     <li>Checks that the activity is still alive</li>
 *     <li>Ensures the stored timestamp has not changed</li>
 *     <li>Loads the zoom animation into the overlay</li>
 *     <li>Schedules hiding the overlay after the given delay</li>
 *     <li>Sets a click listener on the overlay</li>
 * </ul>
 *
 * <p><b>Usage:</b></p>
 * <pre>
 *  ThreadUtil.runDelayedOnMain(
 *      new ShowSplashZoomTask(activity, projectId, delayMs),
 *      startDelay
 *  );
 * </pre>
 *
 * @see EditServerActivity#projectId
 */
public final class ShowSplashZoomTask implements Runnable {

    public final EditServerActivity activity;
    public final long startTime;
    public final long delayMs;

    public ShowSplashZoomTask(EditServerActivity activity, long startTime, long delayMs) {
        this.activity = activity;
        this.startTime = startTime;
        this.delayMs = delayMs;
    }

    /**
     * Runs delayed. It does nothing once the activity is closing or projectId has changed since
     * scheduling, so a newer request always wins.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;
        long t = startTime;
        long delay = delayMs;

        if (!a.isFinishing()) {
            if (!a.isDestroyed()) {
                // The same stamp t goes to HideLoadingOnTimeout, so a later change of projectId
                // also cancels that hide.
                if (t == a.projectId) {

                    // Start zoom animation for overlay
                    BitmapToRawWriter.loadGuide(
                            a.binding.labelText1,
                            R.string.guide_pinch_zoom,
                            a,
                            "file:///android_asset/splash/zoom.webp"
                    ).into(a.binding.backIcon);

                    // Hide overlay after delay, unless a newer request replaced it
                    ThreadUtil.runDelayedOnMain(
                            new HideLoadingOnTimeout(a, t),
                            delay
                    );

                    // Replaces any earlier overlay click listener, including the one set by
                    // StartSplashZoomOnClick.
                    a.binding.optionLayout10.setOnClickListener(
                            new HideOverlayDoubleClickListener(a)
                    );
                }
            }
        }
    }
}
