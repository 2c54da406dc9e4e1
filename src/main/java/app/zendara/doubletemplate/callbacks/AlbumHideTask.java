/*
 * Runnable that hides the album panel of a DoubleAlbumActivity by calling setAlbumVisible(false);
 * AlbumItemClickListener posts it to the UI thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumHideTask implements Runnable {

    public final DoubleAlbumActivity activity;

    @Override
    public final void run() {
        activity.setAlbumVisible(false);
    }

    public AlbumHideTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
