/*
 * Drives the face selection rectangle's scale animation by copying each animated value into the
 * view's scale and redrawing.
 */
package app.zendara.doubletemplate.callbacks;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;

public final class FaceRectAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionSelectRectView view;

    public FaceRectAnimatorListener(FaceRecognitionSelectRectView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Updates after the view is detached are ignored, and the animator must produce Float
        // values or the cast fails.
        if (view.isAttachedToWindow()) {
            view.scale = (Float) valueAnimator.getAnimatedValue();
            view.invalidate();
        }
    }
}
