/*
 * Clears the album selection on click: the photo adapter's selected position is set to -1, which
 * matches no list index, and the bottom panel is hidden.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumClearClickListener implements View.OnClickListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumClearClickListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlbumPhotoAdapter albumPhotoAdapter = activity.photoAdapter;
        // The reset is skipped while there is no adapter, but the panel is hidden either way.
        if (albumPhotoAdapter != null) {
            albumPhotoAdapter.selectedPosition = -1;
        }
        activity.setBottomPanelVisible(false);
    }
}
