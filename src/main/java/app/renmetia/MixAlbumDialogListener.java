/*
 * Confirm handler for a ConfirmDialog2 whose only action is to dismiss the dialog that was
 * confirmed.
 */
package app.renmetia;

import app.dialog.ConfirmDialog2;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public class MixAlbumDialogListener implements ConfirmDialog2.ConfirmDialogListener {

    public MixAlbumDialogListener(FaceMixAlbumActivity activity) {

    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }

}
