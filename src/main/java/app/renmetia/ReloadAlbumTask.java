/*
 * When run, only hides the album activity's bottom panel through setBottomPanelVisible(false); it
 * loads nothing itself.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class ReloadAlbumTask implements Runnable {

    public final RenmeTiaAlbumActivity activity;

    public ReloadAlbumTask(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.setBottomPanelVisible(false);
    }
}
