/*
 * Main-thread task that stores a new folder list on the activity's folder popup and gives the same
 * list to the popup's adapter, just as AlbumFolderPopup.setFolders does.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import java.util.List;

public final class FolderListUpdater implements Runnable {
    public final AlbumActivity activity;
    public final List folders;

    @Override
    public final void run() {
        AlbumFolderPopup popup = activity.folderPopup;
        popup.folders = folders;
        popup.adapter.setDataList(folders);
    }

    public FolderListUpdater(AlbumActivity activity, List folders) {
        this.activity = activity;
        this.folders = folders;
    }
}
