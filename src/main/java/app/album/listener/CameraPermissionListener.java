/*
 * Handles the camera permission result for the album screen. On a denial, it logs an event and
 * shows a dialog with a cancel button and a button that leads to the settings screen through
 * OpenSettingsListener. When permission is granted, it logs a different event and starts an
 * image-capture intent that writes into the activity's cameraFile through a FileProvider content
 * URI.
 */
package app.album.listener;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.dialog.ConfirmDialog3;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;
import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class CameraPermissionListener implements PermissionHelper.PermissionCallback {
    public final AlbumActivity activity;

    @Override
    public final void onResult(boolean granted) {
        Objects.requireNonNull(activity);
        if (!granted) {
            StatsLogger.logEvent("导入页_相机权限_拒绝", "1.0");
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setMessage(activity.getString(R.string.ab_camera_permission_tip));
            dialog.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener2.INSTANCE);
            dialog.setPositiveButton(activity.getString(R.string.permission_go_settings), new OpenSettingsListener(activity));
            dialog.show();
            // Returning here means a denied result never starts the camera.
            return;
        }
        StatsLogger.logEvent("导入页_相机权限_允许", "1.0");
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        try {
            // Makes the target file writable before the capture app is asked to fill it.
            activity.cameraFile.setWritable(true);
            // Lets whichever app handles the intent read the content URI passed below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // in the manifest; getUriForFile throws IllegalArgumentException for a file outside
            // that provider's paths.
            intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".fileprovider", activity.cameraFile));
            // The result returns tagged with request code REQUEST_CAMERA.
            activity.startActivityForResult(intent, AlbumActivity.REQUEST_CAMERA);
        } catch (Throwable th) {
            // Any failure, such as a rejected URI or no app able to handle the intent, is only
            // logged, so the camera simply does not open.
            BitmapToRawWriter.logError("startCamera: ", th);
        }
    }

    public CameraPermissionListener(AlbumActivity activity) {
        this.activity = activity;
    }
}
