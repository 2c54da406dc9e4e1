/*
 * Receives the result of a native ad load and either falls back or fills the template view. On
 * success it shows adLayout, keeps the ad on the activity, applies placeholder styles, sizes the
 * media view and then binds the ad. A null ad only triggers showAdFallback.
 */
package app.edit.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {

    public final EditServerUploadActivity activity;

    public NativeAdLoadListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            activity.showAdFallback(true, true);
            return;
        }

        activity.binding.adLayout.setVisibility(View.VISIBLE);
        activity.nativeAd = nativeAd;

        NativeAdPlaceholder placeholder = new NativeAdPlaceholder();
        activity.binding.templateView.setStyles(placeholder);

        FrameLayout mediaView = activity.binding.templateView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = activity.nativeAd.getMediaContent();
            if (mediaContent != null) {
                float aspectRatio = mediaContent.getAspectRatio();
                // A zero or near-zero ratio would blow up the division below. Using 1000 makes the
                // width-based height tiny, so the minimum height wins.
                if (aspectRatio <= 0.0001) {
                    aspectRatio = 1000f;
                }
                // Fit the media into the space below the top panel, but keep a minimum height.
                float maxAvailableHeight = activity.binding.root.getHeight() - activity.binding.titleBar.getBottom() - DisplayUtil.dpToPx(80.0F);
                // This is the height the media would need to fill the root width minus 40dp at
                // this aspect ratio.
                float maxAvailableWidth = (activity.binding.root.getWidth() - DisplayUtil.dpToPx(40.0F)) / aspectRatio;
                // For example, take a root of 1080×2000 px, a title bar bottom at 200 and 3 px per
                // dp. The height limit is 2000−200−240 = 1560 and the width limit at 16:9 is
                // 960/1.778 ≈ 540, so the smaller, 540, is used.
                float mediaHeight = Math.min(maxAvailableHeight, maxAvailableWidth);
                // With the 1000 ratio, or a root not yet laid out, the result falls to this 120dp
                // floor, which is 360 px at 3 px per dp.
                mediaHeight = Math.max(mediaHeight, DisplayUtil.dpToPx(120.0F));

                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                layoutParams.height = Math.round(mediaHeight);
                mediaView.setLayoutParams(layoutParams);
            }
        }

        // The ad is bound only after the media view has its height.
        activity.binding.templateView.setNativeAd(activity.nativeAd);
    }
}
