/*
 * Main-thread step that shows the loaded face bitmap with the activity's centering matrix, and the
 * background bitmap behind it when one exists.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public final class FaceRecognitionUiRunnable implements Runnable {
    public final DoubleFaceRecognitionActivity activity;
    public final Bitmap bitmap;

    public FaceRecognitionUiRunnable(DoubleFaceRecognitionActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (bitmap != null) {
                activity.binding.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
            activity.binding.imageView.setImageBitmap(activity.faceBitmap);
            activity.binding.imageView.setImageMatrix(activity.imageMatrix);
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
