/*
 * Moves the divider between two fixed positions around a snap animation: 45% of the width left of
 * centre when the animation starts, and 45% right of centre when it ends.
 */
package app.ui.callbacks.compare;

import android.animation.Animator;

import com.calvinia.cartoon.view.compare.CompareLayout;

public class CompareSnapAnimatorListener implements Animator.AnimatorListener {
    public final CompareLayout view;

    public CompareSnapAnimatorListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Target minus current translation makes dragBy land on the target from any position; with
        // width 800, the start target is -360.
        float toX = view.getWidth() * -0.45f;
        view.dragBy(toX - view.ivAdjust.getTranslationX());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled snap still ends at
        // +45%.
        float toX = view.getWidth() * 0.45f;
        view.dragBy(toX - view.ivAdjust.getTranslationX());
    }
}
