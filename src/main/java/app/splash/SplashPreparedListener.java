/*
 * Starts the splash video once the player is prepared and hides the logo 200 ms later. It does
 * nothing if the activity is finishing or destroyed, or if its player is null.
 */
package app.splash;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    @Override
    public final void onPrepared(MediaPlayer player) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
                activity.views.logoView.postDelayed(new HideLogoTask(activity), 200L);
            }

        }
    }

    public SplashPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }
}
