/*
 * Starts the preview setup chain by applying the preview layout with index -1 and a new
 * PreviewRefreshRunnable, which posts the render and then the page restore.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class EditServerDelayedInitRunnable implements Runnable {
    public final EditServerActivity activity;

    @Override
    public final void run() {
        activity.applyPreviewLayout(-1, new PreviewRefreshRunnable(activity));
    }

    public EditServerDelayedInitRunnable(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
