/*
 * Handles a tap on an album grid item by hiding the activity's tips if they are shown, then
 * submitting an AlbumFileCallback for the tapped file and its position to FileCache.
 */
package app.renmetia;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.util.FileCache;

public final class AlbumItemClickListener implements BaseAdapter.OnItemClickListener {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void onItemClick(int position, Object item) {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = activity;
        // The item must be a FileItem. Any other type throws ClassCastException before the tips or
        // FileCache are touched.
        FileItem fileItem = (FileItem) item;
        if (renmeTiaAlbumActivity.tipsShown) {
            renmeTiaAlbumActivity.setTipsVisible(false);
        }
        FileCache.submit(new AlbumFileCallback(renmeTiaAlbumActivity, fileItem, position));
    }

    public AlbumItemClickListener(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }
}
