/*
 * When the user confirms the dialog, this closes it and opens the system details page for this
 * app, where a refused permission can be switched on.
 */
package app.ar.feature;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import app.dialog.ConfirmDialog3;

/**
 * Opens this app's settings page so the storage permission can be granted.
 */
public class ArAlbumOpenSettingsCallback implements ConfirmDialog3.DialogClickListener {
    public final ArAlbumActivity activity;

    public ArAlbumOpenSettingsCallback(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own name selects its page rather than a general
        // list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
