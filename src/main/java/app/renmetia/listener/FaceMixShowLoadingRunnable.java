/*
 * Makes the album view's bottom panel visible by calling setBottomPanelVisible(true); it does
 * nothing else.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class FaceMixShowLoadingRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override // java.lang.Runnable
    public final void run() {
        this.albumView.setBottomPanelVisible(true);
    }

    public FaceMixShowLoadingRunnable(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }
}
