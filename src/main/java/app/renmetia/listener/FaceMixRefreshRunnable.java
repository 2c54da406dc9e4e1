package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import java.util.List;

public final class FaceMixRefreshRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final List list;

    @Override // java.lang.Runnable
    public final void run() {
        FaceMixAlbumView faceMixAlbumView = this.albumView;
        AlbumPhotoAdapter albumPhotoAdapter = faceMixAlbumView.photoAdapter;
        // A null adapter or list skips the data swap. The list still scrolls back to the top and
        // the offset is reset to 0.
        if (albumPhotoAdapter != null && list != null) {
            albumPhotoAdapter.setDataList(list);
            faceMixAlbumView.photoAdapter.notifyDataSetChanged();
        }
        faceMixAlbumView.binding.rvPhoto.scrollToPosition(0);
        faceMixAlbumView.setScrollOffset(0);
    }

    public FaceMixRefreshRunnable(FaceMixAlbumView faceMixAlbumView, List list) {
        this.albumView = faceMixAlbumView;
        this.list = list;
    }
}
