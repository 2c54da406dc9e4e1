/*
 * Runnable that hides the album view's bottom panel. It is posted to the UI thread when the
 * adapter switches to tab 1.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class DismissRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        this.albumView.setBottomPanelVisible(false);
    }

    public DismissRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
