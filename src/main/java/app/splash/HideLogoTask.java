/*
 * Delayed task that hides the splash logo after video playback starts. It skips the change when
 * the activity is finishing or destroyed.
 */
package app.splash;

import android.view.View;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class HideLogoTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.views.logoView.setVisibility(View.GONE);
        }
    }

    public HideLogoTask(SplashActivity activity) {
        this.activity = activity;
    }
}
