package app.renmetia;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

/**
 * Runs on the UI thread once ImagePathLoadTask has the photo's path: shows the photo and starts the
 * upload chain (task state 1).
 */
public final class ImagePathLoadedTask implements Runnable {
    public final RenmeTiaUploadActivity activity;

    public ImagePathLoadedTask(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.imagePath != null) {
            Glide.with(activity).load(activity.imagePath).into(activity.binding.imageView);
        }
        activity.advanceTask();
    }
}
