/*
 * Runnable that, when run, makes the album activity's bottom panel visible through
 * setBottomPanelVisible(true).
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumLoadingShowTask implements Runnable {

    public final RenmeTiaAlbumActivity activity;

    public AlbumLoadingShowTask(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setBottomPanelVisible(true);
    }
}
