/*
 * Takes the result of an asynchronous step as a Boolean and hands it, with the activity and image
 * config given at construction, to a CelebsDetailLauncher on the main thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.ads.Callback;
import app.util.ThreadUtil;

public final class AlbumSelectCallback implements Callback {
    public final DoubleAlbumActivity activity;
    public final CelebsImageConfig config;

    public AlbumSelectCallback(DoubleAlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onCallback(Object result) {
        Boolean success = (Boolean) result;
        // A zero delay still posts, so the launcher runs on a later main-thread turn, not inside
        // this call.
        ThreadUtil.runDelayedOnMain(new CelebsDetailLauncher(this.activity, success, this.config), 0L);
    }
}
