/*
 * Runnable that reloads the album on a DoubleAlbumActivity by calling reloadAlbum(false), the
 * non-forced counterpart of the reloadAlbum(true) call made in KeywordRefreshTask.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class ReloadAlbumTask implements Runnable {

    public final DoubleAlbumActivity activity;

    @Override
    public final void run() {
        activity.reloadAlbum(false);
    }

    public ReloadAlbumTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
