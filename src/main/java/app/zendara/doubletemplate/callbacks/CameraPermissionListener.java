/*
 * Callback for the camera permission request that AlbumItemClickTask makes after it sets
 * activity.cameraFile. It either opens a dialog that offers the settings screen, or sends an
 * IMAGE_CAPTURE intent so the photo is written into that file and the result comes back to the
 * activity.
 */
package app.zendara.doubletemplate.callbacks;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import common.helper.BitmapToRawWriter;

/**
 * 双人模板-权限申请回调监听器
 */
public final class CameraPermissionListener implements PermissionHelper.PermissionCallback {

    public final DoubleAlbumActivity activity;

    /**
     * On denial, shows a dialog and returns. On grant, launches the system camera with
     * activity.cameraFile as the output, using request code REQUEST_CAMERA.
     */
    @Override
    public final void onResult(boolean granted) {
        DoubleAlbumActivity albumActivity = this.activity;
        if (!granted) {
            // The positive button, labelled cancel, only dismisses the dialog; the negative button
            // is the go-to-settings action handled by PermissionDialogNegativeListener.
            ConfirmDialog3 dialog = new ConfirmDialog3(albumActivity);
            dialog.setTitle(albumActivity.getString(R.string.ab_camera_permission_tip));
            dialog.setPositiveButton(albumActivity.getString(R.string.cancel), DialogDismissListener.INSTANCE);
            dialog.setNegativeButton(albumActivity.getString(R.string.permission_go_settings), new PermissionDialogNegativeListener(albumActivity));
            dialog.show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        try {
            albumActivity.cameraFile.setWritable(true);
            // Read access for the content URI passed as the "output" extra.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider", and it must match the app's
            // declared FileProvider; getUriForFile throws if the file lies outside the provider's
            // configured paths.
            intent.putExtra("output", FileProvider.getUriForFile(albumActivity, albumActivity.getApplicationInfo().packageName + ".fileprovider", albumActivity.cameraFile));
            albumActivity.startActivityForResult(intent, DoubleAlbumActivity.REQUEST_CAMERA);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("startCamera: ", e);
        }
    }

    public CameraPermissionListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
