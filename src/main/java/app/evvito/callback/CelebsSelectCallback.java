/*
 * Callback that turns an asynchronous selection result into a main-thread step by posting a
 * CelebsOpenRunnable that carries the result, the album activity and the image config.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

public final class CelebsSelectCallback implements Callback {

    public final EvviToAlbumActivity activity;
    public final CelebsImageConfig config;

    public CelebsSelectCallback(EvviToAlbumActivity evviToAlbumActivity, CelebsImageConfig celebsImageConfig) {
        this.activity = evviToAlbumActivity;
        this.config = celebsImageConfig;
    }

    @Override
    public final void onCallback(Object result) {
        // The result is cast to Boolean, so a non-null value of any other type throws
        // ClassCastException here.
        ThreadUtil.runDelayedOnMain(new CelebsOpenRunnable(activity, (Boolean) result, config), 0L);
    }
}
