/*
 * Hides the album activity's progress indicator when run; PhotoActionListener posts it through
 * runOnUiThread.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class HideProgressRunnable implements Runnable {
    public final AlbumActivity activity;

    @Override
    public final void run() {
        activity.setProgressVisible(false);
    }

    public HideProgressRunnable(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
