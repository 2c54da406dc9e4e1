/*
 * Handles a tap in the folder list. It shows the chosen folder's items in the album and stores
 * them as the current folder's items. Then it closes the folder list and folds the folder button,
 * labelling it with the folder name.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class FolderSelectListener implements BaseAdapter.OnItemClickListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onItemClick(int position, Object item) {
        LocalAlbumFolder folder = (LocalAlbumFolder) item;
        // A null item is ignored and leaves the view unchanged.
        if (folder != null) {
            this.albumView.setPhotoList(folder.getFileItems());
            this.albumView.folderFileItems = folder.getFileItems();
            this.albumView.showFolderList(false);
            this.albumView.binding.folderButton.setFolded(true);
            this.albumView.binding.folderButton.setText(folder.getName());
        }
    }

    public FolderSelectListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
