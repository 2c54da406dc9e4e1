/*
 * A Runnable that only calls reloadKeywords on the stored album activity, on whichever thread runs
 * it.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class LoadKeywordsTask implements Runnable {
    public final AlbumActivity activity;

    public LoadKeywordsTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.reloadKeywords();
    }
}
