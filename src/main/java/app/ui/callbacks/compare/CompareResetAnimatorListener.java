/*
 * When the reset animation ends, moves the divider to 45% of the width left of centre and starts
 * the pulse animation.
 */
package app.ui.callbacks.compare;

import android.animation.Animator;

import com.calvinia.cartoon.view.compare.CompareLayout;

public class CompareResetAnimatorListener implements Animator.AnimatorListener {
    public final CompareLayout view;

    public CompareResetAnimatorListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // dragBy takes a delta, so the current translation is subtracted to land exactly on the
        // target; with width 1000 and translation -200, the move is -450 - (-200) = -250.
        float toLeft = view.getWidth() * -0.45f;
        view.dragBy(toLeft - view.ivAdjust.getTranslationX());
        CompareLayout.startPulseAnimation(view);
    }
}
