/*
 * Callback for FileCache that reports when a file is ready. It passes the stored activity, file
 * and position to an AlbumItemClickTask, which runs on the UI thread.
 */
package app.renmetia;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.util.FileCache;
import app.util.ThreadUtil;

public final class AlbumFileCallback implements FileCache.ActivityCallback {
    public final RenmeTiaAlbumActivity activity;
    public final FileItem file;
    public final int position;

    public AlbumFileCallback(RenmeTiaAlbumActivity activity, FileItem file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void callback() {
        // Posting with a zero delay keeps the item-click work on the UI thread, whichever thread
        // invokes callback.
        ThreadUtil.runOnUiThread(new AlbumItemClickTask(activity, file, position), 0L);
    }

}
