/*
 * Receives a loaded native ad and forwards it to the load callback, unless the activity that
 * requested it is already destroyed or finishing, in which case the ad is destroyed and null is
 * delivered instead.
 */
package app.ads.nativead;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final NativeAdLoader.LoadCallback loadListener;
    public final boolean retry;

    public NativeAdLoadListener(Activity activity, NativeAdLoader.LoadCallback loadListener, boolean retry) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.retry = retry;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        Activity act = this.activity;
        NativeAdLoader.LoadCallback callback = loadListener;
        Thread.currentThread().getName();
        nativeAd.getMediaContent().getAspectRatio();
        // An ad that arrives after the activity is destroyed or finishing is destroyed and
        // reported as null.
        if (act.isDestroyed() || act.isFinishing()) {
            nativeAd.destroy();
            // The callback may be null; then the result is dropped, though the ad has still been
            // destroyed above.
            if (callback != null) {
                callback.onLoadDone(null);
            }
        } else {
            if (callback != null) {
                // The ad is handed over undestroyed, so the receiver is left to call destroy on
                // it.
                callback.onLoadDone(nativeAd);
            }
        }
    }

}
