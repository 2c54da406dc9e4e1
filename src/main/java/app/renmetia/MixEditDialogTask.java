package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.MessageDialog;

import java.util.Objects;

/**
 * Runnable that shows a message dialog on the mix callback's activity when the captured flag is
 * true.
 */
public final class MixEditDialogTask implements Runnable {
    public final FaceMixAlbumActivity.MixCallback owner;
    public final boolean show;

    public MixEditDialogTask(FaceMixAlbumActivity.MixCallback mixCallback, boolean show) {
        this.owner = mixCallback;
        this.show = show;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // A false flag makes this task do nothing.
        if (show) {
            MessageDialog messageDialog = new MessageDialog(owner.activity);
            messageDialog.message = owner.activity.getString(R.string.home_network_error);
            messageDialog.show();
        }
    }
}
