/*
 * Drives a FaceRecognitionAnimView from a ValueAnimator: each frame copies the animated float into
 * the view's progress and redraws the view.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;

/**
 * 人脸动画更新监听
 */
public final class FaceAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionAnimView animView;
    
    public FaceAnimUpdateListener(FaceRecognitionAnimView animView) {
        this.animView = animView;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        FaceRecognitionAnimView act = animView;
        // Frames that arrive after the view has left the window are dropped, so an animator that
        // is still running leaves the detached view alone.
        if (!act.isAttachedToWindow()) {
            return;
        }
        
        act.progress = (Float) animation.getAnimatedValue();
        act.invalidate();
    }
}
