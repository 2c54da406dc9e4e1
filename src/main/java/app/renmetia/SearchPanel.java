package app.renmetia;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.ConfirmDialog3;

/**
 * "Settings" button of the storage permission dialog: opens this app's system settings page, where
 * the permission can be granted.
 */
public final class SearchPanel implements ConfirmDialog3.DialogClickListener {
    public final FaceMixAlbumActivity activity;

    public SearchPanel(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
