package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

/**
 * Runs on the UI thread when the grid's select tab comes back in select mode: the bottom panel
 * shows again.
 */
public final class TabSelectedRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    public TabSelectedRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void run() {
        this.albumView.setBottomPanelVisible(true);
    }
}
