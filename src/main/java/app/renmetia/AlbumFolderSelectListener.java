/*
 * Handles a tap in the folder list. The item is cast to LocalAlbumFolder, and its files are shown
 * and kept as the activity's recent files. Then the folder popup is closed, and the title is
 * folded and set to the folder's name.
 */
package app.renmetia;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import java.util.Objects;

public final class AlbumFolderSelectListener implements BaseAdapter.OnItemClickListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumFolderSelectListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // com.calvinia.cartoon.feature.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(int position, Object item) {
        LocalAlbumFolder localAlbumFolder = (LocalAlbumFolder) item;
        // Fails with NullPointerException before the item is read if the listener holds no
        // activity.
        Objects.requireNonNull(activity);
        // A null item changes nothing, so the popup stays open.
        if (localAlbumFolder != null) {
            activity.showFiles(localAlbumFolder.getFileItems());
            activity.recentFiles = localAlbumFolder.getFileItems();
            activity.setFolderPopupVisible(false);
            activity.binding.folderTitle.setFolded(true);
            activity.binding.folderTitle.setText(localAlbumFolder.getName());
        }
    }
}
