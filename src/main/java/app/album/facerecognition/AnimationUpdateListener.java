package app.album.facerecognition;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;

/**
 * Drives the face boxes' pop-in (0.3 to 1.0) while the user picks one of several faces.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionAnimView animView;

    public AnimationUpdateListener(FaceRecognitionAnimView animView) {
        this.animView = animView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!animView.isAttachedToWindow()) {
            return;
        }
        animView.progress = (Float) animation.getAnimatedValue();
        animView.invalidate();
    }
}
