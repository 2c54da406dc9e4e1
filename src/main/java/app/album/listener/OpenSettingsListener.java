package app.album.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import android.app.Activity;

import app.dialog.ConfirmDialog3;

/**
 * A permission was refused (camera or storage, on the photo albums): closes the dialog and opens
 * this app's system settings page.
 */
public final class OpenSettingsListener implements ConfirmDialog3.DialogClickListener {
    public final Activity activity;

    public OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
