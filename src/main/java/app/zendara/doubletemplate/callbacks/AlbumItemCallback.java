/*
 * When the file cache signals readiness, this posts an AlbumItemClickTask for the stored item and
 * position to the main thread with zero delay. The click handling therefore runs there, not inline
 * in the cache callback.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.util.FileCache;
import app.util.ThreadUtil;

public final class AlbumItemCallback implements FileCache.ActivityCallback {

    public final DoubleAlbumActivity activity;
    public final FileItem item;
    public final int position;

    public AlbumItemCallback(DoubleAlbumActivity activity, FileItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void callback() {
        ThreadUtil.runDelayedOnMain(new AlbumItemClickTask(activity, item, position), 0L);
    }
}
