/*
 * Shows a network error message over the delete callback's activity when show is true, and does
 * nothing otherwise. It is a Runnable so the dialog can be built on the UI thread.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.MessageDialog;

import java.util.Objects;

public final class MixAlbumDialogTask implements Runnable {
    public final FaceMixAlbumActivity.MixDeleteCallback owner;
    public final boolean show;

    public MixAlbumDialogTask(FaceMixAlbumActivity.MixDeleteCallback mixDeleteCallback, boolean show) {
        this.owner = mixDeleteCallback;
        this.show = show;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        if (show) {
            MessageDialog messageDialog = new MessageDialog(owner.activity);
            messageDialog.message = owner.activity.getString(R.string.home_network_error);
            messageDialog.show();
        }
    }
}
