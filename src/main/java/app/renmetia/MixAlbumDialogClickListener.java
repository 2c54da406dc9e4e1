/*
 * Opens a two-button confirm dialog when the mix album view is clicked. The dialog's fields are
 * assigned directly before show(): a title from mix_dialog_title, a positive slot labelled with
 * the cancel string that runs MixAlbumDialogListener, and a negative slot labelled with the create
 * string that runs MixAlbumConfirmListener.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.ConfirmDialog2;

import java.util.Objects;

public final class MixAlbumDialogClickListener implements View.OnClickListener {
    public final FaceMixAlbumActivity activity;

    @Override
    public final void onClick(View view) {
        FaceMixAlbumActivity faceMixAlbumActivity = activity;
        Objects.requireNonNull(faceMixAlbumActivity);
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(faceMixAlbumActivity);
        confirmDialog2.title = faceMixAlbumActivity.getString(R.string.mix_dialog_title);
        MixAlbumDialogListener mixAlbumDialogListener = new MixAlbumDialogListener(faceMixAlbumActivity);
        String positiveText = faceMixAlbumActivity.getString(R.string.cancel);
        // Each listener and its label share a slot. The cancel text sits with the positive
        // listener and the create text with the negative one, so changing one without the other
        // mislabels the action.
        confirmDialog2.positiveListener = mixAlbumDialogListener;
        confirmDialog2.positiveText = positiveText;
        MixAlbumConfirmListener mixAlbumConfirmListener = new MixAlbumConfirmListener(faceMixAlbumActivity);
        String negativeText = faceMixAlbumActivity.getString(R.string.bt_create);
        confirmDialog2.negativeListener = mixAlbumConfirmListener;
        confirmDialog2.negativeText = negativeText;
        confirmDialog2.show();
    }

    public MixAlbumDialogClickListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }
}
