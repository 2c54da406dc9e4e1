/*
 * Click handler for the album's folder list: when a folder item is picked, the activity shows that
 * folder's files, keeps them as its current file items, hides the folder list and shows the
 * folder's name in a folded title.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumFolderSelectListener implements BaseAdapter.OnItemClickListener {

    public final DoubleAlbumActivity activity;

    public AlbumFolderSelectListener(final DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position, final Object object) {
        final LocalAlbumFolder folder = (LocalAlbumFolder) object;
        // A null item does nothing, while a non-null object of another type already fails the cast
        // above.
        if (folder != null) {
            activity.showFileItems(folder.getFileItems());
            activity.currentFileItems = folder.getFileItems();
            activity.showFolderList(false);
            activity.binding.folderTitle.setFolded(true);
            activity.binding.folderTitle.setText(folder.getName());
        }
    }
}
