/*
 * Places the divider on each frame of the reset animation at a position given by the animated
 * value.
 */
package app.ui.callbacks.compare;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.view.compare.CompareLayout;

public class CompareResetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CompareLayout view;

    public CompareResetUpdateListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // An animated value v targets (v - 0.5) × width; v = 0.3 with width 1000 gives -200, and
        // dragBy receives that minus the current translation.
        float value = Float.parseFloat(animation.getAnimatedValue().toString()) - 0.5f;
        view.dragBy(view.getWidth() * value - view.ivAdjust.getTranslationX());
    }
}
