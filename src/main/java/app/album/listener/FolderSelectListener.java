/*
 * Switches the album grid to a chosen local folder by handing its file items to the activity,
 * recording them as currentItems, hiding the empty view and showing the folder name in a folded
 * header title.
 */
package app.album.listener;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.Objects;

public final class FolderSelectListener implements BaseAdapter.OnItemClickListener {
    public final AlbumActivity activity;

    @Override
    public final void onItemClick(int position, Object item) {
        LocalAlbumFolder localAlbumFolder = (LocalAlbumFolder) item;
        Objects.requireNonNull(activity);
        // A null folder leaves the grid, the lists and the header unchanged.
        if (localAlbumFolder != null) {
            activity.setFileItems(localAlbumFolder.getFileItems());
            activity.currentItems = localAlbumFolder.getFileItems();
            activity.setEmptyVisible(false);
            activity.header.folderTitle.setFolded(true);
            activity.header.folderTitle.setText(localAlbumFolder.getName());
        }
    }

    public FolderSelectListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
