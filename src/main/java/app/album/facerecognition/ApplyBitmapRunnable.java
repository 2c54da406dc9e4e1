/*
 * Pushes a finished background bitmap, the activity's current image and its base matrix into the
 * views, but only while the activity is still alive; otherwise it frees the bitmap it was handed.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

/**
 * 应用位图
 */
public final class ApplyBitmapRunnable implements Runnable {
    public final TestFaceNeckActivity activity;
    public final Bitmap bitmap;
    
    public ApplyBitmapRunnable(TestFaceNeckActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        // Once the activity is finishing or destroyed, no view will take the bitmap, so the else
        // branch recycles it here instead.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null background leaves the root layout's background as it was, while the image and
            // matrix are still applied.
            if (bitmap != null) {
                activity.binding.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
            activity.binding.imageView.setImageBitmap(activity.imageBitmap);
            activity.binding.imageView.setImageMatrix(activity.baseMatrix);// 重置矩阵
        } else {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
