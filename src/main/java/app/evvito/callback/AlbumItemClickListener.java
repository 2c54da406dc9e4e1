/*
 * Handles a tap on an album item: hides the tips if they are showing, then passes the activity,
 * item and position to FileCache.runInBackground wrapped in an AlbumFileAddCallback.
 */
package app.evvito.callback;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.util.FileCache;

public final class AlbumItemClickListener implements BaseAdapter.OnItemClickListener {
    public final EvviToAlbumActivity activity;

    public AlbumItemClickListener(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // The cast assumes the adapter holds FileItem entries; any other item type throws
        // ClassCastException here.
        FileItem fileItem = (FileItem) item;
        if (activity.isTipsShowing) {
            activity.setTipsVisible(false);
        }
        FileCache.runInBackground(new AlbumFileAddCallback(activity, fileItem, position));
    }
}
