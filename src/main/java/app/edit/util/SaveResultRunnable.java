/*
 * Writes the full result bitmap to the project's result path and the thumbnail to the history
 * project's thumbnail path. It then saves the history project with the given flag and passes both
 * bitmaps to recycleBitmap.
 */
package app.edit.util;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.manager.ProjectManager;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public final class SaveResultRunnable implements Runnable {
    public final EditServerActivity activity;
    public final Bitmap bitmap;
    public final Bitmap thumbnail;
    public final boolean flag;

    @Override
    public final void run() {
        ImageUtils.saveBitmap(bitmap, activity.projectServer.resultPath);
        ImageUtils.saveBitmap(thumbnail, HomeProjectsAdapter.getThumbnailPath(activity.historyProject));
        ProjectManager.getInstance().saveHistoryProject(activity.historyProject, flag);
        // Recycling comes last, after both file writes and the project save have used the bitmaps,
        // so callers must not reuse them after posting this task.
        ImageUtils.recycleBitmap(thumbnail);
        ImageUtils.recycleBitmap(bitmap);
    }

    public SaveResultRunnable(EditServerActivity editServerActivity, Bitmap bitmap, Bitmap thumbnail, boolean flag) {
        this.activity = editServerActivity;
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
        this.flag = flag;
    }
}
