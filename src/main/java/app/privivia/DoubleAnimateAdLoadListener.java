/*
 * Handles a native ad load result for the double-animate upload screen. A null ad hides the ad
 * view. Otherwise the ad is stored on the activity as pendingTask and the view is styled. The
 * media area is then sized to fit the space left under the panel, and only after that is the ad
 * bound with setNativeAd.
 */
package app.privivia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;

public class DoubleAnimateAdLoadListener implements NativeAdLoader.LoadCallback {

    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateAdLoadListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            activity.binding.adView.setVisibility(View.GONE);
        } else {
            activity.binding.adView.setVisibility(View.VISIBLE);
            // The ad is stored on the activity first, and the lines below read it back through
            // activity.pendingTask rather than through the parameter.
            activity.pendingTask = nativeAd;
            activity.binding.adView.setStyles(new NativeAdPlaceholder());
            FrameLayout mediaView = activity.binding.adView.getMediaView();
            if (mediaView != null) {
                MediaContent mediaContent = activity.pendingTask.getMediaContent();
                if (mediaContent != null) {
                    float ratio = mediaContent.getAspectRatio();
                    // A zero or near-zero aspect ratio would make the width-over-ratio height huge
                    // or infinite. Replacing it with 1000 makes that height tiny, so the 120 dp
                    // floor below decides the media height instead.
                    if (ratio <= 0.0001) {
                        ratio = 1000;
                    }
                    // The height is what remains of the content layout below the panel's bottom
                    // edge, less an 80 dp margin. It can be negative on a small or
                    // not-yet-measured layout, and then the 120 dp floor applies.
                    float limitHeight = activity.binding.contentLayout.getHeight()
                            - activity.binding.panelLayout.getBottom()
                            - DisplayUtil.dpToPx(80.0F);
                    float limitedWidth = activity.binding.contentLayout.getWidth()
                            - DisplayUtil.dpToPx(40.0F);
                    // Example, assuming dpToPx scales by 3: a content width of 1080 px minus 120
                    // px gives 960 px. With a ratio of 1.6 that is 600 px, then capped by
                    // limitHeight and raised to at least 360 px.
                    float adHeight = Math.min(limitHeight, limitedWidth / ratio);
                    adHeight = Math.max(adHeight, DisplayUtil.dpToPx(120.0F));
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    layoutParams.height = Math.round(adHeight);
                    mediaView.setLayoutParams(layoutParams);
                }
            }

            activity.binding.adView.setNativeAd(activity.pendingTask);
        }
    }
}
