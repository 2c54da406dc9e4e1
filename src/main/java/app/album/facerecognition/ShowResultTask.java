/*
 * Main-thread step that sets the background bitmap on the container and shows displayBitmap in the
 * image view with the centering matrix. If the activity is finishing or destroyed, it recycles the
 * background bitmap instead of attaching it.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

public final class ShowResultTask implements Runnable {

    public final FaceRecoExistActivity activity;
    public final Bitmap bitmap;

    public ShowResultTask(FaceRecoExistActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null background leaves the container background unchanged but still shows the
            // image.
            if (this.bitmap != null) {
                activity.binding.container.setBackground(
                        new BitmapDrawable(activity.getResources(), this.bitmap));
            }
            activity.binding.imageView.setImageBitmap(activity.displayBitmap);
            activity.binding.imageView.setImageMatrix(activity.imageMatrix);
        } else {
            // The isRecycled check keeps a bitmap that is already recycled from being recycled
            // again.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
        }
    }
}
