/*
 * Opens a MessageDialog, not a toast, showing the mix_added string on the activity reached through
 * the holder's outerA, outerB and outerC references.
 */
package app.renmetia;

import app.dialog.MessageDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity.MixTask.MixCallback.MixAlbumHolder.MixAlbumCallbackHolder;

import java.util.Objects;

public final class MixAlbumToastRunnable implements Runnable {

    public final MixAlbumCallbackHolder holder;

    public MixAlbumToastRunnable(MixAlbumCallbackHolder mixAlbumCallbackHolder) {
        this.holder = mixAlbumCallbackHolder;
    }

    @Override
    public final void run() {
        // A null holder ends the run here with NullPointerException.
        Objects.requireNonNull(holder);
        MessageDialog messageDialog = new MessageDialog(holder.outerA.outerB.outerC.activity);
        messageDialog.message = holder.outerA.outerB.outerC.activity.getString(R.string.mix_added);
        messageDialog.show();
    }
}
