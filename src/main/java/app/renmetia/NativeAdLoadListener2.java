/*
 * Shows a loaded native ad in the upload screen. A null ad makes the activity show an error
 * instead. Otherwise the ad is kept on the activity, styled, sized to fit the free space and bound
 * to the ad view.
 */
package app.renmetia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import app.util.DisplayUtil;

public class NativeAdLoadListener2 implements NativeAdLoader.LoadCallback {
    public final FaceMorphUploadActivity activity;

    public NativeAdLoadListener2(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            this.activity.showError(true, true);
            return;
        }
        this.activity.binding.adContainer.setVisibility(View.VISIBLE);
        // The ad is stored before the sizing step, because the media content is read back from
        // this field.
        activity.taskLoader = nativeAd;
        NativeAdPlaceholder nativeAdPlaceholder = new NativeAdPlaceholder();
        activity.binding.nativeAdView.setStyles(nativeAdPlaceholder);
        FrameLayout mediaView = this.activity.binding.nativeAdView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = this.activity.taskLoader.getMediaContent();
            if (mediaContent != null) {
                float aspectRatio = mediaContent.getAspectRatio();
                // An aspect ratio of zero or near zero would divide to a huge height. Using 1000
                // makes the width-based height tiny, so the 120 dp floor applies instead.
                if (aspectRatio <= 1.0E-4f) {
                    aspectRatio = 1000.0f;
                }
                // The free height is the root height, minus the bottom of the bottom bar, minus 80
                // dp.
                float availableHeight = this.activity.binding.rootLayout.getHeight() - this.activity.binding.bottomBar.getBottom() - DisplayUtil.dpToPx(80.0f);
                // Example: with a root 1080 px wide, 40 dp equal to 110 px and an aspect ratio of
                // 2, the width-based height is (1080 - 110) / 2 = 485 px. That value is capped by
                // the free height and then raised to at least 120 dp.
                float min = Math.min(availableHeight, (this.activity.binding.rootLayout.getWidth() - DisplayUtil.dpToPx(40.0f)) / aspectRatio);
                float max = Math.max(min, DisplayUtil.dpToPx(120.0f));
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                layoutParams.height = Math.round(max);
                mediaView.setLayoutParams(layoutParams);
            }
        }
        FaceMorphUploadActivity host = this.activity;
        host.binding.nativeAdView.setNativeAd(host.taskLoader);
    }
}
