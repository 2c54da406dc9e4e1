/*
 * Loads the image at the given url into the activity's preview image view with Glide, only while
 * the activity is neither finishing nor destroyed.
 */
package app.edit.util;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class EditServerImageLoadRunnable implements Runnable {
    public final EditServerActivity activity;
    public final String url;

    @Override
    public final void run() {
        // Glide.with rejects a destroyed activity, so this check guards posts that arrive late.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(url).into(activity.binding.previewImage8);
        }
    }

    public EditServerImageLoadRunnable(EditServerActivity editServerActivity, String url) {
        this.activity = editServerActivity;
        this.url = url;
    }
}
