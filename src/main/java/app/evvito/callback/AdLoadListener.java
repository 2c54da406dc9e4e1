/*
 * Handles the outcome of a native ad load for the upload screen. A null ad hides the ad area and
 * stops there. Otherwise the ad is stored on the activity and the ad view gets placeholder styles.
 * If the view has a media slot and the ad has media, the slot's height is then fitted to the ad's
 * aspect ratio, and only after that is the ad bound to the view.
 */
package app.evvito.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import app.util.DisplayUtil;

public class AdLoadListener implements NativeAdLoader.LoadCallback {
    public final EvviToUploadActivity activity;

    public AdLoadListener(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            activity.hideAd(true, true);
            return;
        }
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        activity.subscription = nativeAd;
        NativeAdPlaceholder placeholder = new NativeAdPlaceholder();
        activity.binding.nativeAdView.setStyles(placeholder);
        FrameLayout mediaView = activity.binding.nativeAdView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = activity.subscription.getMediaContent();
            if (mediaContent != null) {
                float ratio = mediaContent.getAspectRatio();
                // A near-zero ratio is replaced by 1000, so maxWidthInDp / ratio becomes tiny and
                // the 120dp floor below decides the height.
                if (ratio <= 0.0001) {
                    ratio = 1000;
                }
                // fit the media between the bottom view and the screen edge, but keep it at least 120dp tall
                int maxHeightInDp = activity.binding.rootLayout.getHeight() - activity.binding.bottomView.getBottom() - DisplayUtil.dpToPx(80.0f);
                int maxWidthInDp = activity.binding.rootLayout.getWidth() - DisplayUtil.dpToPx(40.0f);
                // Example: a width limit of 1000px at ratio 2 gives 500px. If the height limit is
                // 400px, 400 is used, and it is then raised to at least 120dp in pixels.
                float height = Math.min(maxHeightInDp, maxWidthInDp / ratio);
                height = Math.max(height, DisplayUtil.dpToPx(120.0f));
                ViewGroup.LayoutParams lpMedia = mediaView.getLayoutParams();
                lpMedia.height = Math.round(height);
                mediaView.setLayoutParams(lpMedia);
            }
        }
        // The ad is bound only after the styles and media height have been set on the view.
        activity.binding.nativeAdView.setNativeAd(activity.subscription);
    }
}
