/*
 * Opens a MessageDialog with the mix network-error text, built on the activity reached through the
 * holder's outerB and then outerC references.
 */
package app.renmetia;

import app.dialog.MessageDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity.MixTask.MixCallback.MixAlbumHolder;

import java.util.Objects;

public final class MixAlbumErrorRunnable implements Runnable {

    public final MixAlbumHolder holder;

    public MixAlbumErrorRunnable(MixAlbumHolder mixAlbumHolder) {
        this.holder = mixAlbumHolder;
    }

    @Override
    public final void run() {
        MixAlbumHolder mixAlbumHolder = this.holder;
        // A null holder stops here with NullPointerException before any dialog is created.
        Objects.requireNonNull(mixAlbumHolder);
        MessageDialog messageDialog = new MessageDialog(mixAlbumHolder.outerB.outerC.activity);
        messageDialog.message = mixAlbumHolder.outerB.outerC.activity.getString(R.string.mix_net_error);
        messageDialog.show();
    }
}
