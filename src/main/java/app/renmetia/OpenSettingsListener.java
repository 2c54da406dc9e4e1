/*
 * On click, opens the system app details settings screen for this app's own package, so the user
 * can change its settings there.
 */
package app.renmetia;

import android.content.Intent;
import android.net.Uri;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import common.helper.BitmapToRawWriter;
import app.dialog.ConfirmDialog3;

public class OpenSettingsListener implements ConfirmDialog3.DialogClickListener {
    public final RenmeTiaResultActivity activity;

    public OpenSettingsListener(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public void onClick(ConfirmDialog3 dialog, int which) {
        // The helper builds the intent with the app details settings action, and the data is then
        // set to a package URI for this app.
        Intent intent = BitmapToRawWriter.createIntent(dialog, "android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
