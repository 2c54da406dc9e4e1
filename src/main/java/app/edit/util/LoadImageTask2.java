/*
 * Loads the image at imagePath into previewImage6 through Glide. The load is skipped once the
 * activity is finishing or destroyed, because Glide.with rejects a destroyed activity.
 */
package app.edit.util;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class LoadImageTask2 implements Runnable {
    public final EditServerActivity activity;
    public final String imagePath;

    public LoadImageTask2(EditServerActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(imagePath).into(activity.binding.previewImage6);
        }
    }
}
