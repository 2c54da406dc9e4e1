/*
 * Runs a new LoadAlbumFoldersTask for the album activity synchronously, on whatever thread
 * executes this runnable, so the caller chooses the loading thread.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 读相册里的照片（后台）：LoadAlbumFoldersTask 读照片、分文件夹，照片经 processFileItems 显示在最近页
 */
public final class LoadFilesTask implements Runnable {
    public final EvviToAlbumActivity activity;

    public LoadFilesTask(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new LoadAlbumFoldersTask(activity).run();
    }
}
