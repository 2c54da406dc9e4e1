/*
 * Loads every photo from MediaManager into the activity's fileItems and builds the folder list. It
 * then publishes both: photos through updatePhotoList and folders through a FolderListUpdater
 * posted to the main thread, and finally caches the items with FileCache. The folder list starts
 * with a recent folder that holds all items, followed by one folder per parent directory in the
 * order each directory first appears.
 */
package app.album.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.manager.MediaManager;
import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class LoadAlbumTask implements Runnable {
    public final AlbumActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // Copied into a new ArrayList, so later edits to fileItems do not change the collection
        // MediaManager returned.
        activity.fileItems = new ArrayList<>(MediaManager.getInstance().loadPhotos());
        ArrayList folders = new ArrayList();
        LocalAlbumFolder folder = new LocalAlbumFolder();
        folder.setFileItems(activity.fileItems);
        folder.setName(activity.getString(R.string.album_recent));
        folders.add(folder);
        // group the items into one folder per parent directory
        HashMap map = new HashMap();
        for (FileItem item : activity.fileItems) {
            List items = (List) map.get(item.getParentPath());
            if (items == null) {
                items = new ArrayList();
                LocalAlbumFolder dirFolder = new LocalAlbumFolder();
                // The name is the last path segment, so /storage/DCIM/Camera gives Camera; a path
                // without a slash keeps its whole text, because lastIndexOf returns -1.
                dirFolder.setName(item.getParentPath().substring(item.getParentPath().lastIndexOf("/") + 1));
                dirFolder.setPath(item.getParentPath());
                dirFolder.setFileItems(items);
                folders.add(dirFolder);
                // The map holds the same list object the folder was given, so items added later in
                // the loop appear in that folder.
                map.put(item.getParentPath(), items);
            }
            items.add(item);
        }
        activity.updatePhotoList(activity.fileItems);
        ThreadUtil.runDelayedOnMain(new FolderListUpdater(activity, folders), 0L);
        FileCache.cacheFileItems(activity.fileItems);
    }

    public LoadAlbumTask(AlbumActivity activity) {
        this.activity = activity;
    }
}
