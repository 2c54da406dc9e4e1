/*
 * Click listener that clears the photo adapter's selection by setting selectedPosition to -1, if
 * the adapter exists. It hides the album view's bottom panel in every case.
 */
package app.renmetia.listener;

import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class ResetAlbumClickListener implements View.OnClickListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onClick(View v) {
        AlbumPhotoAdapter photoAdapter = this.albumView.photoAdapter;
        if (photoAdapter != null) {
            photoAdapter.selectedPosition = -1;
        }
        this.albumView.setBottomPanelVisible(false);
    }

    public ResetAlbumClickListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
