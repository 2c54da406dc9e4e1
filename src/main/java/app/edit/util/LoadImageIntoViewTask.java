package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import com.bumptech.glide.Glide;

public final class LoadImageIntoViewTask implements Runnable {
    public final EditServerActivity activity;
    public final String url;

    public LoadImageIntoViewTask(EditServerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        String url = this.url;
        // Skips the load once the activity is finishing or destroyed; the seventh compare image
        // goes into previewImage7, as LoadImageTask puts the fifth into previewImage5.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(url).into(activity.binding.previewImage7);
        }
    }
}
