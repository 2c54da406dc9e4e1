/*
 * Builds the album folder list from the media manager's files. The first folder is "recent" and
 * holds every file, followed by one folder per distinct parent directory. The task stores the file
 * list on the activity and shows it, binds the folders on the UI thread, and finally preloads the
 * files into FileCache.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.manager.MediaManager;
import app.util.FileCache;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AlbumLoadTask implements Runnable {

	public final RenmeTiaAlbumActivity activity;

	public AlbumLoadTask(RenmeTiaAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A new list is built from the manager's items, so adding to or removing from the
		// manager's list later doesn't change defaultFiles.
		activity.defaultFiles = new ArrayList<>(MediaManager.getInstance().getFileItems());
		ArrayList<LocalAlbumFolder> folders = new ArrayList<>();
		LocalAlbumFolder allFolder = new LocalAlbumFolder();
		allFolder.setFileItems(activity.defaultFiles);
		allFolder.setName(activity.getString(R.string.album_recent));
		// The recent folder is always at index 0, ahead of every per-directory folder.
		folders.add(allFolder);
		// 按父目录分组
		HashMap<String, List<FileItem>> folderItems = new HashMap<>();
		for (FileItem item : activity.defaultFiles) {
			// Folders are appended in the order their parent path is first seen. A map hit means
			// the folder already exists and only the item is added.
			List<FileItem> items = folderItems.get(item.getParentPath());
			if (items == null) {
				items = new ArrayList<>();
				LocalAlbumFolder folder = new LocalAlbumFolder();
				// The name is the last path segment, e.g. /sdcard/DCIM/Camera gives Camera. With
				// no slash, lastIndexOf returns -1 and the whole path is used.
				folder.setName(item.getParentPath().substring(item.getParentPath().lastIndexOf("/") + 1));
				folder.setPath(item.getParentPath());
				// The folder holds this same list instance, so items added to it later in the loop
				// also appear in the folder.
				folder.setFileItems(items);
				folders.add(folder);
				folderItems.put(item.getParentPath(), items);
			}
			items.add(item);
		}
		activity.showFiles(activity.defaultFiles);
		ThreadUtil.runOnUiThread(new AlbumListBindRunnable(activity, folders), 0L);
		FileCache.preload(activity.defaultFiles);
	}

}
