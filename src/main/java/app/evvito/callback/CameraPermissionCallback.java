/*
 * Reacts to the camera permission answer. On denial it shows a tip dialog with two buttons; on
 * grant it starts an image-capture activity that writes into the activity's cameraFile. cameraFile
 * must already be set, as AlbumItemTask does before requesting.
 */
package app.evvito.callback;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;

import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class CameraPermissionCallback implements PermissionHelper.PermissionCallback {
    public final EvviToAlbumActivity activity;
    public CameraPermissionCallback(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        EvviToAlbumActivity evviToAlbumActivity = this.activity;
        Objects.requireNonNull(evviToAlbumActivity);
        if (!granted) {
            ConfirmDialog3 dialog = new ConfirmDialog3(evviToAlbumActivity);
            dialog.setContent(evviToAlbumActivity.getString(R.string.ab_camera_permission_tip));
            dialog.setFirstButton(evviToAlbumActivity.getString(R.string.okay), AlbumDismissListener.INSTANCE);
            dialog.setSecondButton(evviToAlbumActivity.getString(R.string.ok), DismissListener.INSTANCE);
            dialog.show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        try {
            evviToAlbumActivity.cameraFile.setWritable(true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The capture app gets a content URI from the app's FileProvider, whose authority is
            // the package name plus ".fileprovider"; an unknown authority or a file outside the
            // provider's paths makes getUriForFile throw, which lands in the catch below and no
            // camera opens.
            intent.putExtra("output", FileProvider.getUriForFile(evviToAlbumActivity, evviToAlbumActivity.getApplicationInfo().packageName + ".fileprovider", evviToAlbumActivity.cameraFile));
            // The photo comes back through onActivityResult with request code 1000.
            evviToAlbumActivity.startActivityForResult(intent, 1000);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("startCamera: ", e);
        }
    }
}
