package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

/**
 * On click:
 * <ul>
 *     <li>Stores the current time in activity.projectId</li>
 *     <li>Loads the "zoom" WebP animation into the overlay</li>
 *     <li>Schedules hiding the overlay after the given delay</li>
 *     <li>Sets a click listener on the overlay</li>
 * </ul>
 */
public final class StartSplashZoomOnClick implements View.OnClickListener {

    public final EditServerActivity activity;

    public final long startTime;

    public StartSplashZoomOnClick(EditServerActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    /**
     * startTime is used as the hide delay, not as a timestamp. Writing projectId makes every
     * pending hide or zoom task with an older stamp do nothing.
     */
    @Override
    public final void onClick(View view) {
        EditServerActivity a = activity;
        long delayMs = startTime;

        // Timestamp identifying this overlay request
        long now = a.projectId = System.currentTimeMillis();

        // Load zoom animation into overlay
        BitmapToRawWriter.loadGuide(a.binding.labelText1,
                        R.string.guide_pinch_zoom,
                        a,
                        "file:///android_asset/splash/zoom.webp")
                .into(a.binding.backIcon);

        // Hide overlay after the delay
        ThreadUtil.runDelayedOnMain(
                new HideLoadingDelayed(a, now),
                delayMs
        );

        // Overlay taps go to HideOverlayClickListener2, which replaces any earlier listener.
        a.binding.optionLayout10.setOnClickListener(
                new HideOverlayClickListener2(a)
        );
    }
}
