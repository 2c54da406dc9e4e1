package app.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the empty-state animation has played, it goes back to its resting frame.
 */
public final class BannerAnimListener extends AnimatorListenerAdapter {
    public final HomeProjectsView view;

    public BannerAnimListener(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.binding.lottieAnimationView.setFrame(30);
    }
}
