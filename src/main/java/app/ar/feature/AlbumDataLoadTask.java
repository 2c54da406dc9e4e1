/*
 * Builds the album's photo and video lists and stores them on ArAlbumActivity, then posts
 * ArAlbumInitTask to the main thread with no delay. Each media type gets its own folder list. The
 * first folder in each list is named with the album_recent string and holds every item of that
 * type. The folders produced by MediaManager.groupByFolder for those same items follow it. Videos
 * are read under a lock on the manager, because the manager's videos field is replaced and then
 * refilled by queryVideos.
 */
package app.ar.feature;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import app.manager.MediaManager;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public final class AlbumDataLoadTask implements Runnable {
    public final ArAlbumActivity activity;

    public AlbumDataLoadTask(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List imageList = MediaManager.getInstance().loadPhotos();
        // The items are copied into a new list, so the activity does not hold the list object that
        // loadPhotos returned.
        activity.photoItems = new ArrayList<>(imageList);
        activity.photoFolders = new ArrayList<>();
        LocalAlbumFolder imageFolder = new LocalAlbumFolder();
        // The leading folder wraps photoItems itself, so it lists every photo and changes along
        // with that list.
        imageFolder.setFileItems(activity.photoItems);
        imageFolder.setName(activity.getString(R.string.album_recent));
        activity.photoFolders.add(imageFolder);
        activity.photoFolders.addAll(MediaManager.getInstance().groupByFolder(activity.photoItems));
        MediaManager manager = MediaManager.getInstance();
        List videoList;
        // Holding the manager's lock keeps the reset, the query and the read of manager.videos
        // together. Any other code that locks the manager therefore cannot replace the list
        // between queryVideos and the read.
        synchronized (manager) {
            manager.videos = new ArrayList<>();
            manager.queryVideos();
            videoList = manager.videos;
        }
        activity.videoItems = new ArrayList<>(videoList);
        activity.videoFolders = new ArrayList<>();
        LocalAlbumFolder videoFolder = new LocalAlbumFolder();
        videoFolder.setFileItems(activity.videoItems);
        videoFolder.setName(activity.getString(R.string.album_recent));
        activity.videoFolders.add(videoFolder);
        activity.videoFolders.addAll(MediaManager.getInstance().groupByFolder(activity.videoItems));
        ThreadUtil.runDelayedOnMain(new ArAlbumInitTask(activity), 0L);
    }
}
