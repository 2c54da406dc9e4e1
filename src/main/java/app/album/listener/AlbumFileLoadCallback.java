/*
 * When the file cache reports it has loaded, this callback posts a FileItemClickTask for the
 * stored item and position to the main thread with zero delay. The click handling on the album
 * activity therefore runs on the main thread.
 */
package app.album.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.Objects;

public final class AlbumFileLoadCallback implements FileCache.ActivityCallback {
    public final AlbumActivity activity;
    public final int position;
    public final FileItem item;

    public AlbumFileLoadCallback(AlbumActivity albumActivity, FileItem fileItem, int position) {
        this.activity = albumActivity;
        this.item = fileItem;
        this.position = position;
    }

    @Override // app.util.FileCache.ActivityCallback
    public final void callback() {
        // A missing activity throws NullPointerException here, before anything is posted.
        Objects.requireNonNull(activity);
        ThreadUtil.runDelayedOnMain(new FileItemClickTask(activity, item, position), 0L);
    }
}
