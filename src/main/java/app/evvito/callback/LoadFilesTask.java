package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;

/**
 * 读相册里的照片（后台），读完显示在最近页
 */
public final class LoadFilesTask implements Runnable {
    public final EvviToAlbumActivity activity;

    public LoadFilesTask(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileCache.load(() -> activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.allFiles = FileCache.allFiles;
            if (activity.binding.btnRecent.isSelected() && activity.modelFiles == null) {
                activity.showFileList(activity.allFiles);
            }
        }));
    }
}
