/*
 * Shows a loaded native ad on the loading screen, or finishes loading at once when none arrives.
 * Before the ad is bound, the media view's height is set from the ad's aspect ratio and bounded by
 * the space left below the loading layout.
 */
package app.ar.feature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadListener  implements NativeAdLoader.LoadCallback {

    public final ArLoadingActivity activity;

    public NativeAdLoadListener(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            // With no ad, finishLoading(true, true) is called and the ad layout is left as it was.
            activity.finishLoading(true, true);
            return;
        }
        activity.binding.adLayout.setVisibility(View.VISIBLE);
        activity.nativeAd = nativeAd;
        NativeAdPlaceholder nativeAdPlaceholderSmall = new NativeAdPlaceholder();
        activity.binding.nativeAdView.setStyles(nativeAdPlaceholderSmall);
        FrameLayout mediaView = activity.binding.nativeAdView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = activity.nativeAd.getMediaContent();
            if (mediaContent != null) {
                float aspectRatio = mediaContent.getAspectRatio();
                // fall back to a very wide ratio when none is reported
                if (aspectRatio <= 0.0001) {
                    aspectRatio = 1000f;
                }
                // The height is the smaller of the space below the loading layout minus 80dp and
                // the width over the ratio, then raised to at least 120dp, so that floor wins when
                // space is short. Example with dpToPx(1) = 3: root 1080×2000, loading bottom 1000,
                // ratio 16/9 gives min(760, 960/1.78 = 540) = 540, above the 360 floor. With the
                // 1000 fallback, 960/1000 is lifted to 360.
                float maxAdHeight = activity.binding.rootLayout.getHeight() - activity.binding.loadingLayout.getBottom() - DisplayUtil.dpToPx(80f);
                float maxAdWidth = activity.binding.rootLayout.getWidth() - DisplayUtil.dpToPx(40f);
                float adHeight = Math.min(maxAdHeight, maxAdWidth / aspectRatio);
                adHeight = Math.max(adHeight, DisplayUtil.dpToPx(120f));
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                layoutParams.height = Math.round(adHeight);
                mediaView.setLayoutParams(layoutParams);
            }
        }
        // The ad is bound only after the media view has its size.
        activity.binding.nativeAdView.setNativeAd(activity.nativeAd);
    }
}
