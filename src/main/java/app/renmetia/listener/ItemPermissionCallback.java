/*
 * FileCache callback that posts an ItemClickRunnable for the stored item and position to the UI
 * thread with no delay. This way the tap is handled on the UI thread whenever the callback fires.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;
import app.util.ThreadUtil;

public final class ItemPermissionCallback implements FileCache.ActivityCallback {
    public final FaceMixAlbumView albumView;
    public final FileItem item;
    public final int position;

    @Override
    public final void callback() {
        ThreadUtil.runOnUiThread(new ItemClickRunnable(this.albumView, this.item, this.position), 0L);
    }

    public ItemPermissionCallback(FaceMixAlbumView albumView, FileItem item, int position) {
        this.albumView = albumView;
        this.item = item;
        this.position = position;
    }
}
