/*
 * Runnable that calls updateRefreshVisibility on the album activity, so the update can be handed
 * to runOnUiThread or a handler.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumRefreshRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumRefreshRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateRefreshVisibility();
    }
}
