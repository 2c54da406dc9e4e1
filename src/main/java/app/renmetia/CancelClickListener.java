package app.renmetia;

import app.dialog.ConfirmDialog;
import app.util.ToastUtil;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CancelClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        ToastUtil.showToast(activity.getString(2131690025));
    }

    public CancelClickListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }
}
