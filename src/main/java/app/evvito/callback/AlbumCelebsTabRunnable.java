/*
 * Runnable that calls setListHeight(false) on the album activity it holds. It is meant to be
 * posted as a callback.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 关键词的名人已列出：收起选中遮罩
 */
public final class AlbumCelebsTabRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumCelebsTabRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setListHeight(false);
    }
}
