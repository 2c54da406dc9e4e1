/*
 * Dialog button listener that dismisses the dialog and opens the system's application details
 * settings screen for this app. This is the button offered when camera permission is denied.
 */
package app.renmetia.listener;

import android.content.Intent;
import android.net.Uri;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.dialog.ConfirmDialog3;

public final class OpenSettingsClickListener implements ConfirmDialog3.DialogClickListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onDialogClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" scheme URI built from the activity's package name selects which app's
        // details screen opens.
        intent.setData(Uri.fromParts("package", this.albumView.activity.getPackageName(), null));
        this.albumView.activity.startActivity(intent);
    }

    public OpenSettingsClickListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
