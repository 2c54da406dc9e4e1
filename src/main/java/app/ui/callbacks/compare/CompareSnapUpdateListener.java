/*
 * Updates the divider on each snap animation frame from the animated value, measured from the
 * middle of the view.
 */
package app.ui.callbacks.compare;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.view.compare.CompareLayout;

public class CompareSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CompareLayout view;

    public CompareSnapUpdateListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // f is the offset from centre as a fraction of width; v = 0.05 with width 800 gives f =
        // -0.45 and a target of -360.
        float f = Float.parseFloat(animation.getAnimatedValue().toString()) - 0.5f;
        view.dragBy(view.getWidth() * f - view.ivAdjust.getTranslationX());
    }
}
