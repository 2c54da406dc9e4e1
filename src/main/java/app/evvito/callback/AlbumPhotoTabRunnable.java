/*
 * Runnable that calls setListHeight(true) on the album activity it holds. It is the counterpart of
 * AlbumCelebsTabRunnable, which passes false.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 名人面板里选了关键词（加载中）：盖上选中遮罩
 */
public final class AlbumPhotoTabRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumPhotoTabRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setListHeight(true);
    }
}
