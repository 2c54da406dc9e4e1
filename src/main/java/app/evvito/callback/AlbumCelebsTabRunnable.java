package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * 列表里点“名人”：切到名人页
 */
public final class AlbumCelebsTabRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumCelebsTabRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onClickBtnCelebs();
    }
}
