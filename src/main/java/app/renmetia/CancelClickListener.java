/*
 * Confirm-dialog listener that, when clicked, shows a toast with the photo_unavailable string; it
 * keeps the album activity only to look that string up.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import app.util.ToastUtil;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CancelClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        // Only the toast is shown here; the dialog is not dismissed.
        ToastUtil.showToast(activity.getString(R.string.photo_unavailable));
    }

    public CancelClickListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }
}
