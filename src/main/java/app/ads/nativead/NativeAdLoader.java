/*
 * Builds and starts one native ad request for the configured ad unit and routes the outcome to a
 * single LoadCallback. Success goes through NativeAdLoadListener, which first checks the
 * activity's state; failure goes through an inline AdListener that reports null. In both paths a
 * null callback means nothing is delivered, so callers learn of the result only through
 * onLoadDone.
 */
package app.ads.nativead;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

public class NativeAdLoader {

    public static void loadAd(final Activity activity, final LoadCallback loadCallback, final boolean retry) {
        String adUnitId = AdConfig.nativeAdUnitId;
        
        // Checked before the builder is created, so a null activity throws NullPointerException
        // with this message rather than failing inside the SDK.
        Objects.requireNonNull(activity, "context cannot be null");
        
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, adUnitId);
        NativeAdLoadListener listener = new NativeAdLoadListener(activity, loadCallback, retry);
        
        // A listener registration error is only logged by the SDK and the load continues.
        adLoaderBuilder.forNativeAd(listener);
        
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Thread.currentThread().getName();
                super.onAdFailedToLoad(error);
                // fail
                LoadCallback c = loadCallback;
                if (c != null) {
                    c.onLoadDone(null);
                }
            }
        };
        adLoaderBuilder.withAdListener(adListener);
        AdLoader adLoader = adLoaderBuilder.build();
        AdRequest.Builder paramsBuilder = new AdRequest.Builder();
        AdRequest param = paramsBuilder.build();
        adLoader.loadAd(param);
    }

    /**
     * Same as loadAd; some callers use this name.
     */
    public static void load(Activity activity, LoadCallback loadCallback, boolean retry) {
        loadAd(activity, loadCallback, retry);
    }

    /**
     * Gets the ad on success, or null on load failure or when the activity was gone.
     */
    public interface LoadCallback {
        void onLoadDone(@Nullable NativeAd ad);
    }

}
