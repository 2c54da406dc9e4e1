/*
 * ConfirmDialog listener that shows a photo-unavailable toast for any button and does not dismiss
 * the dialog itself.
 */
package app.album.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.dialog.ConfirmDialog;
import app.util.ToastUtil;

public final class ToastDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final AlbumActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        ToastUtil.showToast(this.activity.getString(R.string.photo_unavailable));
    }

    public ToastDialogListener(AlbumActivity activity) {
        this.activity = activity;
    }
}
