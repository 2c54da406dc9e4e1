/*
 * Dialog handler that opens the system app-details settings page for this app, which the save
 * page's permission dialog offers after a denial.
 */
package app.ar.feature;

import android.content.Intent;
import android.net.Uri;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.ConfirmDialog3;

import common.helper.BitmapToRawWriter;

public class ArSaveOpenSettingsCallback implements ConfirmDialog3.DialogClickListener {
    public final ArSaveActivity activity;

    public ArSaveOpenSettingsCallback(ArSaveActivity arSaveActivity) {
        this.activity = arSaveActivity;
    }

    @Override
    public void onClick(ConfirmDialog3 dialog, int which) {
        Intent intent = BitmapToRawWriter.createIntent(dialog, "android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with the activity's package name selects this app's details page,
        // and the activity starts the intent.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
