/*
 * FileCache callback that holds an album activity, a file item and its index. When fired, it
 * builds an AlbumItemTask from those three values and hands it to ThreadUtil.runDelayedOnMain with
 * zero delay instead of doing the work in place.
 */
package app.evvito.callback;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;
import app.util.ThreadUtil;

public final class AlbumFileAddCallback implements FileCache.ActivityCallback {
    public final EvviToAlbumActivity activity;
    public final FileItem file;
    public final int index;

    public AlbumFileAddCallback(EvviToAlbumActivity activity, FileItem file, int index) {
        this.activity = activity;
        this.file = file;
        this.index = index;
    }

    @Override
    public final void callback() {
        ThreadUtil.runDelayedOnMain(new AlbumItemTask(this.activity, this.file, this.index), 0L);
    }

}
