package app.ads.nativead;

import android.app.Activity;

import d.j.a.b.a.r.i_2;
import d.j.a.b.e.a.ji2;

/**
 * Passes a loaded native ad to the callback, or null when the activity is gone.
 */
public final class NativeAdLoadListener implements i_2.a_2 {

    public final Activity activity;
    public final NativeAdLoader.LoadCallback loadListener;
    public final boolean retry;

    public NativeAdLoadListener(Activity activity, NativeAdLoader.LoadCallback loadListener, boolean retry) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.retry = retry;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(i_2 nativeAd) {
        Activity act = this.activity;
        NativeAdLoader.LoadCallback callback = loadListener;
        Thread.currentThread().getName();
        ((ji2) nativeAd.h()).a();
        // An ad that arrives after the activity is destroyed or finishing gets a() called and is
        // reported as null.
        if (act.isDestroyed() || act.isFinishing()) {
            nativeAd.a();
            if (callback != null) {
                callback.onLoadDone(null);
            }
        } else {
            if (callback != null) {
                callback.onLoadDone(nativeAd);
            }
        }
    }

}
