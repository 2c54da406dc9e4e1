package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 名人面板里点回“照片”：切到最近照片页
 */
public final class AlbumPhotoTabRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumPhotoTabRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onClickBtnRecent();
    }
}
