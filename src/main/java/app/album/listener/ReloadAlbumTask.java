/*
 * A Runnable that only calls setRefreshing(true) on the stored album activity when it runs.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class ReloadAlbumTask implements Runnable {
    public final AlbumActivity activity;

    public ReloadAlbumTask(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.setRefreshing(true);
    }
}
