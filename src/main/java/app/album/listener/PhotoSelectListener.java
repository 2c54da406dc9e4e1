/*
 * When an item is picked in a PhotoSelectDialog, this dismisses the dialog and asks the
 * KeywordCallback to select the keyword at the position stored when the listener was created.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import app.dialog.PhotoSelectDialog;

import java.util.Objects;

public final class PhotoSelectListener implements PhotoSelectDialog.OnSelectListener {
    public final int position;
    public final AlbumPhotoAdapter.KeywordCallback listener;

    public PhotoSelectListener(AlbumPhotoAdapter.KeywordCallback keywordCallback, int position) {
        this.listener = keywordCallback;
        this.position = position;
    }

    @Override // app.dialog.PhotoSelectDialog.OnSelectListener
    public final void onItemSelected(PhotoSelectDialog dialog, int which) {
        // A missing callback throws here, before dismiss, so the dialog stays open.
        Objects.requireNonNull(listener);
        dialog.dismiss();
        listener.onKeywordSelected(position);
    }
}
