/*
 * Receives an asynchronous result and forwards it, with the album view and celebs config, to
 * CelebsResultRunnable on the UI thread with no delay.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.ads.Callback;
import app.util.ThreadUtil;

public final class CelebsResultCallback implements Callback {
    public final FaceMixAlbumView albumView;
    public final CelebsImageConfig config;

    @Override
    public final void onCallback(Object result) {
        // The result is cast to Boolean. Any other type throws ClassCastException here, and a null
        // result fails later when the runnable unboxes it.
        ThreadUtil.runOnUiThread(new CelebsResultRunnable(this.albumView, (Boolean) result, this.config), 0L);
    }

    public CelebsResultCallback(FaceMixAlbumView albumView, CelebsImageConfig config) {
        this.albumView = albumView;
        this.config = config;
    }
}
