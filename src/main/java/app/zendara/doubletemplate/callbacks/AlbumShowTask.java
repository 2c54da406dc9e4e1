/*
 * Runnable that shows the album panel of a DoubleAlbumActivity by calling setAlbumVisible(true);
 * AlbumItemClickListener posts it to the UI thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumShowTask implements Runnable {

    public final DoubleAlbumActivity activity;

    @Override
    public final void run() {
        activity.setAlbumVisible(true);
    }

    public AlbumShowTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
