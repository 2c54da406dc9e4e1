/*
 * Plays the projects view's empty-state animation once per tap, ignoring taps while it is running.
 */
package app.home.view;

import android.view.View;

/**
 * A tap on the empty-state animation plays it once.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final HomeProjectsView view;

    public BannerClickListener(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Skipping while it runs keeps a second tap from restarting it midway.
        if (!view.binding.lottieAnimationView.isAnimating()) {
            view.binding.lottieAnimationView.playAnimation();
        }
    }
}
