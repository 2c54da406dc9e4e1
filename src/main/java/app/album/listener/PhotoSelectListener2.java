/*
 * When a photo is selected, hides the guide view if it is showing, then waits on
 * FileCache.whenReady to run an AlbumFileLoadCallback with the activity, the item and its
 * position.
 */
package app.album.listener;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.util.FileCache;

public final class PhotoSelectListener2 implements BaseAdapter.OnItemClickListener {
    public final AlbumActivity activity;

    @Override
    public final void onItemClick(int position, Object data) {
        // The data must be a FileItem; anything else throws a ClassCastException.
        FileItem item = (FileItem) data;
        if (activity.binding.guideView.isShowing()) {
            activity.binding.guideView.hide();
        }
        FileCache.whenReady(new AlbumFileLoadCallback(activity, item, position));
    }

    public PhotoSelectListener2(AlbumActivity activity) {
        this.activity = activity;
    }
}
