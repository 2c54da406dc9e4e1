/*
 * Runs once the camera permission request has finished. When permission is denied, it shows a
 * dialog that offers cancel or the app's settings page. When it is granted, it launches the system
 * camera to write a photo into the album view's camera file through a FileProvider URI.
 */
package app.renmetia.listener;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import common.helper.BitmapToRawWriter;

public final class CameraPermissionCallback implements PermissionHelper.PermissionCallback {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onResult(boolean granted) {
        if (!granted) {
            ConfirmDialog3 dialog = new ConfirmDialog3(albumView.context);
            dialog.setMessage(albumView.activity.getString(R.string.ab_camera_permission_tip));
            dialog.setNegativeButton(albumView.activity.getString(R.string.cancel), DismissClickListener.INSTANCE);
            // The positive button dismisses the dialog and opens this app's details screen in
            // system settings.
            dialog.setPositiveButton(albumView.activity.getString(R.string.permission_go_settings), new OpenSettingsClickListener(albumView));
            dialog.show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.media.action.IMAGE_CAPTURE");
            intent.addCategory("android.intent.category.DEFAULT");
            try {
                // The target file is made writable before its URI is handed to the camera app.
                albumView.cameraFile.setWritable(true);
                // Grants the receiving app read access to the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider". getUriForFile throws if
                // no provider with that authority covers the file, and the catch below then only
                // logs.
                intent.putExtra("output",
                        FileProvider.getUriForFile(albumView.context, albumView.activity.getApplicationInfo().packageName + ".fileprovider", albumView.cameraFile));
                // Request code 1000 identifies this capture when the result comes back to the
                // activity.
                albumView.activity.startActivityForResult(intent, 1000);
            } catch (Throwable e) {
                BitmapToRawWriter.logError("startCamera: ", e);
            }
        }
    }

    public CameraPermissionCallback(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
