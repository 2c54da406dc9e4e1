/*
 * Runnable that decodes the session task's result image at a requested 300 by 300 size and stores
 * it as the activity's thumbnail. When the activity's shouldSaveProject flag is set, it also saves
 * the project with this runnable's shouldNotify value.
 */
package app.evvito.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.edit.util.ImageUtils;

public final class AdjustThumbnailSaver implements Runnable {

    public final EvviToAdjustActivity activity;
    public final boolean shouldNotify;

    public AdjustThumbnailSaver(EvviToAdjustActivity activity, boolean shouldNotify) {
        this.activity = activity;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.decodeBitmap(activity.adjustSession.task.resultPath, 300, 300);
        activity.saveThumbnail(bitmap);
        if (activity.shouldSaveProject) {
            activity.saveProject(shouldNotify);
        }
        // Recycling comes last, after saveThumbnail and the optional saveProject call have both
        // run.
        ImageUtils.recycleBitmap(bitmap);
    }

}
