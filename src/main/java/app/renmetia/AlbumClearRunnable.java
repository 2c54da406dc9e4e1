/*
 * Runnable that calls showFiles on the album activity with a null list whenever it is run or
 * posted.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumClearRunnable implements Runnable {
    public final RenmeTiaAlbumActivity activity;

    public AlbumClearRunnable(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showFiles(null);
    }
}
