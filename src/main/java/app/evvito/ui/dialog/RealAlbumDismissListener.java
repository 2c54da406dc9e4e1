/*
 * Click handler that dismisses the real album dialog it was built with; each instance is bound to
 * one dialog through its final field.
 */
package app.evvito.ui.dialog;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.dialog.EvviToRealAlbumDialog;

/**
 * 相当于
 * v -> dismiss()
 */
public final class RealAlbumDismissListener implements View.OnClickListener {
    public final EvviToRealAlbumDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
    public RealAlbumDismissListener(EvviToRealAlbumDialog evviToRealAlbumDialog) {
        this.dialog = evviToRealAlbumDialog;
    }
}
