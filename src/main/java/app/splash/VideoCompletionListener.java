/*
 * Counts down the activity's ready latch when the splash video finishes, which releases the
 * waiting task to navigate. A null latch is ignored.
 */
package app.splash;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (activity.readyLatch != null) {
            activity.readyLatch.countDown();
        }
    }

    public VideoCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }
}
