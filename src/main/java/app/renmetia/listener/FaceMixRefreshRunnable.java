/*
 * Swaps a new photo list into the album adapter and notifies it, then scrolls the photo list to
 * the top and zeroes the stored scroll offset. A null adapter or list skips only the data swap;
 * the scroll reset still happens.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import java.util.List;

public final class FaceMixRefreshRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final List list;

    @Override // java.lang.Runnable
    public final void run() {
        AlbumPhotoAdapter albumPhotoAdapter = albumView.photoAdapter;
        if (albumPhotoAdapter != null && list != null) {
            albumPhotoAdapter.setDataList(list);
            albumView.photoAdapter.notifyDataSetChanged();
        }
        albumView.binding.rvPhoto.scrollToPosition(0);
        albumView.setScrollOffset(0);
    }

    public FaceMixRefreshRunnable(FaceMixAlbumView faceMixAlbumView, List list) {
        this.albumView = faceMixAlbumView;
        this.list = list;
    }
}
