/*
 * Carries a folder list to the album activity and passes it to AlbumListUpdateRunnable, which runs
 * inline on the current thread. Nothing happens if the activity is finishing or destroyed, or has
 * no keyword popup.
 */
package app.evvito.callback;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import java.util.List;

/**
 * 主线程：把 LoadAlbumFoldersTask 分好的相册文件夹放进文件夹弹窗
 */
public final class AlbumFoldersLoadedTask implements Runnable {
    public final EvviToAlbumActivity activity;
    public final List<LocalAlbumFolder> folders;

    public AlbumFoldersLoadedTask(EvviToAlbumActivity activity, List<LocalAlbumFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public final void run() {
        // A late result is dropped here, so it never touches a closing screen or a popup that is
        // absent.
        if (activity.isFinishing() || activity.isDestroyed() || activity.keywordPopup == null) {
            return;
        }
        new AlbumListUpdateRunnable(activity, folders).run();
    }
}
