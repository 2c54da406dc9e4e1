/*
 * Handles a tap on an album grid item: the folder panel is closed if it is open, and the selected
 * FileItem and its position are passed to an ImageSelectTask through TaskUtil.post.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.util.TaskUtil;

public final class AlbumItemClickListener2 implements BaseAdapter.OnItemClickListener {
    public final DoubleAlbumActivity activity;

    public AlbumItemClickListener2(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object data) {
        // A ClassCastException follows if the adapter passes anything other than a FileItem.
        FileItem item = (FileItem) data;
        if (activity.binding.folderPanel.isShowing()) {
            activity.binding.folderPanel.hide();
        }
        TaskUtil.post(new ImageSelectTask(activity, item, position));
    }
}
