/*
 * Runnable that calls setListHeight(true) on the album activity and nothing else.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumLoadingShower implements Runnable {

    public final EvviToAlbumActivity activity;

    public AlbumLoadingShower(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setListHeight(true);
    }

}
