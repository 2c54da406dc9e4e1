/*
 * Writes a mask bitmap to the markPath of the activity's project. The primary project is chosen
 * first, then the secondary one, and with neither set nothing is written.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.LocalEditProject;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.edit.util.ImageUtils;

public final class SaveMarkRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;

    public SaveMarkRunnable(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        LocalEditProject primaryProject = activity.primaryProject;
        if (primaryProject != null) {
            ImageUtils.saveBitmap(bitmap, primaryProject.markPath);
        } else {
            LocalEditProject secondaryProject = activity.secondaryProject;
            if (secondaryProject != null) {
                ImageUtils.saveBitmap(bitmap, secondaryProject.markPath);
            }
        }
    }
}
