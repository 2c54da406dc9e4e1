package app.ar.feature;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

/**
 * A Runnable task that sets the preview image on the AR result screen.
 */
public class SetBitmapTask implements Runnable {

    public final ArResultActivity activity;
    public final Bitmap bitmap;

    public SetBitmapTask(ArResultActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * It touches the view, so it must run on the main thread. A null bitmap clears the image.
     */
    @Override
    public void run() {
        // Set the preview image on the AR result screen
        activity.binding.gifView.setImageBitmap(bitmap);
    }
}
