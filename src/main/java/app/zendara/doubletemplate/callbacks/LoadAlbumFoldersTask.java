/*
 * Background task that loads all images from MediaManager, groups them into folders for the album
 * picker and posts the list to the main thread. The first folder always holds every image under
 * the recent-album name; one more folder follows per distinct parent directory, in order of first
 * appearance. The full image list is also shown and handed to FileCache.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.manager.MediaManager;
import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LoadAlbumFoldersTask implements Runnable {
    public final DoubleAlbumActivity activity;

    public LoadAlbumFoldersTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.allFileItems = new ArrayList<>(MediaManager.getInstance().loadImages());
        ArrayList<LocalAlbumFolder> folders = new ArrayList<>();
        LocalAlbumFolder allFolder = new LocalAlbumFolder();
        allFolder.setFileItems(activity.allFileItems);
        allFolder.setName(activity.getString(R.string.album_recent));
        folders.add(allFolder);
        // group the images by their parent directory
        HashMap<String, List<FileItem>> itemsByPath = new HashMap<>();
        for (FileItem item : activity.allFileItems) {
            // The map keys each directory's list, so later images from the same directory reuse it
            // instead of making another folder.
            List<FileItem> items = itemsByPath.get(item.getParentPath());
            if (items == null) {
                items = new ArrayList<>();
                LocalAlbumFolder folder = new LocalAlbumFolder();
                // The name is the last path segment, e.g. /storage/DCIM/Camera gives Camera; a
                // path with no slash keeps its whole text because lastIndexOf returns -1.
                folder.setName(item.getParentPath().substring(item.getParentPath().lastIndexOf("/") + 1));
                folder.setPath(item.getParentPath());
                folder.setFileItems(items);
                folders.add(folder);
                itemsByPath.put(item.getParentPath(), items);
            }
            items.add(item);
        }
        activity.showFolders(activity.allFileItems);
        ThreadUtil.runDelayedOnMain(new ShowAlbumFoldersRunnable(activity, folders), 0L);
        FileCache.cacheItems(activity.allFileItems);
    }
}
