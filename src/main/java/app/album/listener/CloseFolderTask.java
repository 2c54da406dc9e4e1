/*
 * Runnable that closes the folder list through the activity's showFolderList(false), so the close
 * can be queued to run later.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class CloseFolderTask implements Runnable {
    public final AlbumActivity activity;

    @Override
    public final void run() {
        this.activity.showFolderList(false);
    }

    public CloseFolderTask(AlbumActivity activity) {
        this.activity = activity;
    }
}
