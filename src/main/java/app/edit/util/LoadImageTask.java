/*
 * Loads an image URL with Glide into previewImage5. The load is skipped once the activity is
 * finishing or destroyed, because Glide refuses to start a load for a destroyed activity.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import com.bumptech.glide.Glide;

public final class LoadImageTask implements Runnable {
    public final EditServerActivity activity;
    public final String url;

    public LoadImageTask(EditServerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        String url = this.url;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(url).into(activity.binding.previewImage5);
        }
    }
}
