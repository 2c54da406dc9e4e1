/*
 * Handles a pick in the local folder list: shows that folder's files, keeps them as modelFiles,
 * closes the folder popup, and folds the title and sets it to the folder's name. A null folder is
 * ignored.
 */
package app.evvito.callback;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.Objects;

public final class FolderSelectListener implements BaseAdapter.OnItemClickListener {
    public final EvviToAlbumActivity activity;

    public FolderSelectListener(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        LocalAlbumFolder localAlbumFolder = (LocalAlbumFolder) item;
        Objects.requireNonNull(activity);
        if (localAlbumFolder != null) {
            activity.showFileList(localAlbumFolder.getFileItems());
            activity.modelFiles = localAlbumFolder.getFileItems();
            activity.setPopupVisible(false);
            activity.binding.folderTitle.setFolded(true);
            activity.binding.folderTitle.setText(localAlbumFolder.getName());
        }
    }
}
