/*
 * Takes a result that must be a Boolean and forwards it, with the activity and the
 * CelebsImageConfig, to CelebsOpenRunnable on the main thread. Any other type throws at the cast
 * before anything is posted.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

import java.util.Objects;

public final class CelebsImageCallback implements Callback {
    public final RenmeTiaAlbumActivity activity;
    public final CelebsImageConfig config;

    public CelebsImageCallback(RenmeTiaAlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onCallback(Object data) {
        Boolean success = (Boolean) data;
        Objects.requireNonNull(activity);
        ThreadUtil.runDelayedOnMain(new CelebsOpenRunnable(activity, success, config), 0L);
    }
}
