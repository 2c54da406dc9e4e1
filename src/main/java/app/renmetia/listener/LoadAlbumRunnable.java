/*
 * Builds the album from the media manager's items. A copy of all items becomes the view's full
 * list and the first folder, named with the recent-album string. The items are then grouped into
 * one folder per parent directory, in first-seen order. Finally the full list is shown, the
 * folders are posted to the UI thread, and the items are saved to the file cache.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.manager.MediaManager;
import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LoadAlbumRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        // A copy, so removals from allFileItems leave the media manager's returned list as it was.
        albumView.allFileItems = new ArrayList<>(MediaManager.getInstance().getFileItems());
        ArrayList folders = new ArrayList<>();
        LocalAlbumFolder allFolder = new LocalAlbumFolder();
        // The recent folder shares the same list object as allFileItems, so removals from one show
        // in the other.
        allFolder.setFileItems(albumView.allFileItems);
        allFolder.setName(albumView.activity.getString(R.string.album_recent));
        folders.add(allFolder);
        // One folder per parent directory, keyed by that directory's path
        HashMap itemsByParent = new HashMap<>();
        for (FileItem item : albumView.allFileItems) {
            List folderItems = (List) itemsByParent.get(item.getParentPath());
            if (folderItems == null) {
                folderItems = new ArrayList<>();
                LocalAlbumFolder folder = new LocalAlbumFolder();
                // The name is the text after the last "/", so "/storage/DCIM/Camera" gives
                // "Camera". A path with no "/" is used whole, since lastIndexOf returns -1.
                folder.setName(item.getParentPath().substring(item.getParentPath().lastIndexOf("/") + 1));
                folder.setPath(item.getParentPath());
                // The folder holds the same list that goes into the map, so items added below show
                // up in the folder.
                folder.setFileItems(folderItems);
                folders.add(folder);
                itemsByParent.put(item.getParentPath(), folderItems);
            }
            folderItems.add(item);
        }
        // setPhotoList runs on whichever thread runs this runnable, while the folder list goes to
        // the UI thread.
        albumView.setPhotoList(albumView.allFileItems);
        ThreadUtil.runOnUiThread(new ShowFoldersRunnable(albumView, folders), 0L);
        FileCache.saveFileItems(albumView.allFileItems);
    }

    public LoadAlbumRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
