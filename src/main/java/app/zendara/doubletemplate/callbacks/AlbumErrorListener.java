/*
 * Confirm-dialog listener that ignores the dialog and the error code it receives and only shows
 * the album activity's load-error string as a toast.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog;
import app.util.ToastUtil;

public final class AlbumErrorListener implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleAlbumActivity activity;

    public AlbumErrorListener(final DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final ConfirmDialog dialog, final int error) {
        ToastUtil.showToast(activity.getString(R.string.load_error));
    }
}
