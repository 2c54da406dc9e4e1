/*
 * Handles a tap on a folder in the video folder popup: its files go through AlbumFilesUpdater on
 * the UI thread, which refills the video grid and scrolls it to the top. The folder's name then
 * becomes both the shown label and videoFolderName, and the folder list is hidden.
 */
package app.ar.feature;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

public final class AlbumFolderSelectListener implements BaseAdapter.OnItemClickListener {
    public final ArAlbumActivity activity;

    public AlbumFolderSelectListener(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        LocalAlbumFolder localAlbumFolder = (LocalAlbumFolder) item;
        // A null folder changes nothing: the grid, the label and the list stay as they were.
        if (localAlbumFolder == null) {
            return;
        }
        List<FileItem> fileItems = localAlbumFolder.getFileItems();
        activity.runOnUiThread(new AlbumFilesUpdater(activity, fileItems));
        activity.binding.folderNameText.setText(localAlbumFolder.getName());
        activity.videoFolderName = localAlbumFolder.getName();
        activity.setFolderListShown(false);
    }
}
