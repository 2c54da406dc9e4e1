/*
 * Receives the result of the celebs check as a Boolean and posts a CelebsOpenTask with that result
 * and the config to the main thread, so the UI work runs there whichever thread delivers the
 * callback.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.Objects;

public final class CelebsResultCallback implements Callback {
    public final AlbumActivity activity;
    public final CelebsImageConfig config;

    @Override
    public final void onCallback(Object result) {
        // A result that is not a Boolean throws a ClassCastException here.
        Boolean isCelebs = (Boolean) result;
        Objects.requireNonNull(activity);
        ThreadUtil.runDelayedOnMain(new CelebsOpenTask(activity, isCelebs, config), 0L);
    }

    public CelebsResultCallback(AlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }
}
