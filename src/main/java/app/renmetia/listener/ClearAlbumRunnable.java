/*
 * Runnable that calls the album view's setPhotoList with null each time it runs. What null means
 * is decided by setPhotoList.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class ClearAlbumRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        this.albumView.setPhotoList(null);
    }

    public ClearAlbumRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
