/*
 * Runnable that hides the album screen's tips, so the change can be handed to runOnUiThread or
 * posted.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumLoadRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumLoadRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setTipsVisible(false);
    }
}
