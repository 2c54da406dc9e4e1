/*
 * Opens a MessageDialog with the mix network-error text on the activity reached through the
 * callback holder's outerA, outerB and outerC references.
 */
package app.renmetia;

import app.dialog.MessageDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity.MixTask.MixCallback.MixAlbumHolder.MixAlbumCallbackHolder;

import java.util.Objects;

public final class MixAlbumMessageRunnable implements Runnable {

    public final MixAlbumCallbackHolder holder;

    public MixAlbumMessageRunnable(MixAlbumCallbackHolder mixAlbumCallbackHolder) {
        this.holder = mixAlbumCallbackHolder;
    }

    @Override
    public final void run() {
        // A null holder stops here with NullPointerException before any dialog is built.
        Objects.requireNonNull(holder);
        MessageDialog messageDialog = new MessageDialog(holder.outerA.outerB.outerC.activity);
        messageDialog.message = holder.outerA.outerB.outerC.activity.getString(R.string.mix_net_error);
        messageDialog.show();
    }
}
