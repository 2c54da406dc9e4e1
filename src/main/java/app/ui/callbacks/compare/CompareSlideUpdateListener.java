/*
 * Moves the divider on each frame of the slide animation to the position set by the animated
 * value, using the same mapping as the reset listener.
 */
package app.ui.callbacks.compare;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.view.compare.CompareLayout;

public class CompareSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CompareLayout view;

    public CompareSlideUpdateListener(CompareLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parsing through toString accepts any numeric animated value; v = 0.5 keeps the divider
        // at centre, and v = 1 moves it half a width right.
        float value = Float.parseFloat(animation.getAnimatedValue().toString()) - 0.5f;
        view.dragBy(view.getWidth() * value - view.ivAdjust.getTranslationX());
    }
}
