/*
 * Calls showPreview(false) on the album activity when run; it makes no finishing or destroyed
 * check first.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumRefreshRunnable2 implements Runnable {
    public final EvviToAlbumActivity activity;

    @Override
    public final void run() {
        this.activity.showPreview(false);
    }

    public AlbumRefreshRunnable2(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
