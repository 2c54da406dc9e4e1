/*
 * Loads the media items off the main thread into a list of album folders: a first folder holding
 * all items, then one folder per parent directory, in the order each directory first appears. It
 * stores a copy of the items on the activity, lets the activity process them, posts the folders to
 * AlbumFoldersLoadedTask on the main thread and then starts the file cache preload for the same
 * items.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.manager.MediaManager;
import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LoadAlbumFoldersTask implements Runnable {

    public final EvviToAlbumActivity activity;

    public LoadAlbumFoldersTask(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void run() {
        // A new list copied from the manager's items, so later adds or removes on the manager's
        // list do not change this one.
        this.activity.fileItems = new ArrayList<>(MediaManager.getInstance().getFileItems());
        ArrayList<LocalAlbumFolder> folders = new ArrayList<>();
        // First folder holds every item.
        LocalAlbumFolder allFolder = new LocalAlbumFolder();
        // The recent folder shares this same list object rather than a copy.
        allFolder.setFileItems(this.activity.fileItems);
        allFolder.setName(this.activity.getString(R.string.album_recent));
        folders.add(allFolder);
        // Group the items by their parent directory.
        HashMap<String, List<FileItem>> folderMap = new HashMap<>();
        for (FileItem item : this.activity.fileItems) {
            // The map and the new folder share one list, so adding to it fills the folder made for
            // that directory.
            List<FileItem> items = folderMap.get(item.getParentPath());
            if (items == null) {
                items = new ArrayList<>();
                LocalAlbumFolder folder = new LocalAlbumFolder();
                // The name is the text after the last slash, so /sdcard/DCIM/Camera gives Camera;
                // a path with no slash keeps its whole text.
                folder.setName(item.getParentPath().substring(item.getParentPath().lastIndexOf("/") + 1));
                folder.setPath(item.getParentPath());
                folder.setFileItems(items);
                folders.add(folder);
                folderMap.put(item.getParentPath(), items);
            }
            items.add(item);
        }
        this.activity.processFileItems(this.activity.fileItems);
        ThreadUtil.runDelayedOnMain(new AlbumFoldersLoadedTask(this.activity, folders), 0L);
        // Called after the post, so the folders reach the main thread without waiting on the
        // preload call.
        FileCache.preload(this.activity.fileItems);
    }
}
