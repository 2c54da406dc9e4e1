/*
 * Handles the camera permission result. If permission is denied, it shows a dialog whose positive
 * button opens settings and whose cancel button just dismisses it. If permission is granted, it
 * launches the system camera to write into the activity's cameraFile, using request code 1000 for
 * the activity's result handling.
 */
package app.renmetia;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.album.listener.OpenSettingsListener;
import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import common.util.CommonUtils;

public final class RenmeTiaCameraCallback implements PermissionHelper.PermissionCallback {
    public final RenmeTiaAlbumActivity activity;

    public RenmeTiaCameraCallback(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        if (!granted) {
            ConfirmDialog3 dialog3 = new ConfirmDialog3(activity);
            dialog3.setMessage(activity.getString(R.string.permission_camera_hint));
            dialog3.setNegativeButton(activity.getString(R.string.cancel), DismissClickListener.instance);
            dialog3.setPositiveButton(activity.getString(R.string.permission_record), new OpenSettingsListener(activity));
            dialog3.show();
        } else {
            // The output target is a content URI from the FileProvider whose authority is the
            // package name plus .fileprovider. getUriForFile throws if cameraFile lies outside
            // that provider's configured paths.
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                activity.cameraFile.setWritable(true);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity,
                                activity.getApplicationInfo().packageName + ".fileprovider",
                                activity.cameraFile));
                activity.startActivityForResult(intent, 1000);
            } catch (Throwable th) {
                CommonUtils.logError("startCamera: ", th);
            }

        }
    }
}
