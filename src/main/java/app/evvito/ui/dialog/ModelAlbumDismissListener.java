/*
 * Click handler that dismisses the model album dialog it was built with; each instance is bound to
 * one dialog through its final field.
 */
package app.evvito.ui.dialog;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.dialog.EvviToModelAlbumDialog;

/**
 * 相当于
 * v -> dismiss()
 */
public final class ModelAlbumDismissListener implements View.OnClickListener {
    public final EvviToModelAlbumDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
    public ModelAlbumDismissListener(EvviToModelAlbumDialog evviToModelAlbumDialog) {
        this.dialog = evviToModelAlbumDialog;
    }
}
