/*
 * Decodes the chosen photo through decodeSampled with a 256 by 256 bound and saves it to a new
 * path from createPhotoPath. That path is recorded as the task's user photo, then
 * RefreshUploadTask is posted to the UI thread.
 */
package app.cyvavo.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.edit.util.ImageUtils;

public final class SaveThumbnailTask implements Runnable {
    public final CyvaVoUploadActivity activity;

    public SaveThumbnailTask(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        Bitmap original = ImageUtils.decodeSampled(activity.photoPath, 256, 256);
        String path = activity.createPhotoPath();
        ImageUtils.saveBitmap(original, path);
        activity.task.realPhoto.setUserPhoto(path, 0);
        activity.runOnUiThread(new RefreshUploadTask(activity));
    }
}
