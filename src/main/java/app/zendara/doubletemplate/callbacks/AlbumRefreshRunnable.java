/*
 * Wraps the album activity's refreshAlbum call in a Runnable so a handler or thread can run it
 * later.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumRefreshRunnable implements Runnable {
    public final DoubleAlbumActivity activity;

    public AlbumRefreshRunnable(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshAlbum();
    }
}
