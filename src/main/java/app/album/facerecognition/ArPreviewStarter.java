/*
 * Animates an image from the activity's start matrix toward a scaled and shifted pose. On each
 * animator frame it rebuilds the matrix from startMatrix, scales it about the pivot, translates it
 * by the current fraction of the offset, and applies the result to both the image view and the
 * touch view.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

public class ArPreviewStarter implements ValueAnimator.AnimatorUpdateListener {
    public final TestFaceNeckActivity activity;
    public final float targetScale;
    public final float[] pivot;
    public final float translateX;
    public final float translateY;

    public ArPreviewStarter(TestFaceNeckActivity activity, float targetScale, float[] pivot, float translateX, float translateY) {
        this.activity = activity;
        this.targetScale = targetScale;
        this.pivot = pivot;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();

        // Starting from a fresh copy of startMatrix on every frame keeps the scale and translation
        // from compounding across frames.
        Matrix currentMatrix = new Matrix(activity.startMatrix);
        // getAnimatedValue is cast to float, so the animator must produce Float values. The scale
        // goes linearly from 1 to targetScale, so targetScale 2 at progress 0.5 gives 1.5.
        float scale = (float) ((targetScale - 1.0) * progress + 1.0);
        currentMatrix.postScale(scale, scale, pivot[0], pivot[1]);
        currentMatrix.postTranslate(translateX * progress, translateY * progress);

        activity.binding.ivImage.setImageMatrix(currentMatrix);
        activity.binding.touchView.getMatrix().set(currentMatrix);
    }
}
