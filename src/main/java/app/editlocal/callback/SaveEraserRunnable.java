/*
 * Writes an eraser-state bitmap to the eraserPath of the activity's project and then recycles the
 * bitmap.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.LocalEditProject;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.edit.util.ImageUtils;

public final class SaveEraserRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;

    public SaveEraserRunnable(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        LocalEditProject primaryProject = activity.primaryProject;
        // The primary project is preferred over the secondary one. With neither set, nothing is
        // written.
        if (primaryProject != null) {
            ImageUtils.saveBitmap(bitmap, primaryProject.eraserPath);
        } else {
            LocalEditProject secondaryProject = activity.secondaryProject;
            if (secondaryProject != null) {
                ImageUtils.saveBitmap(bitmap, secondaryProject.eraserPath);
            }
        }
        // The bitmap is recycled in every case, including when nothing was saved, so callers must
        // not use it afterwards.
        bitmap.recycle();
    }
}
