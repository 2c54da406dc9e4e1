/*
 * Handler for the settings button of the dialog shown after camera permission is refused: it
 * closes the dialog and opens the system app-details screen for this package.
 */
package app.zendara.doubletemplate.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog3;

/**
 * 双人模板-相机权限被拒后提示框的“去设置”按钮：打开本应用的系统设置页
 */
public final class PermissionDialogNegativeListener implements ConfirmDialog3.DialogClickListener {
    public final DoubleAlbumActivity activity;

    public PermissionDialogNegativeListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
