/*
 * Handles the result of a native ad load for the hair loading screen. On failure it reports back
 * to the activity. On success it shows the ad container, stores the ad on the activity, applies
 * default styles, sizes the media view to the ad's aspect ratio and binds the ad to the template
 * view.
 */
package app.haircut.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdStyles;
import app.util.DisplayUtil;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class HairLoadingAdListener implements NativeAdLoader.LoadCallback {
    public final HairLoadingActivity activity;

    public HairLoadingAdListener(final HairLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(final NativeAd nativeAd) {
        // A null ad means the load failed: handleAdFailed gets both flags set to true, and nothing
        // is shown.
        if (nativeAd == null) {
            this.activity.handleAdFailed(true, true);
            return;
        }
        this.activity.binding.adLayout.setVisibility(View.VISIBLE);
        this.activity.nativeAd = nativeAd;
        NativeAdStyles styles = new NativeAdStyles();
        this.activity.binding.templateView.setStyles(styles);
        FrameLayout mediaView = this.activity.binding.templateView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = this.activity.nativeAd.getMediaContent();
            if (mediaContent != null) {
                float aspectRatio = mediaContent.getAspectRatio();
                // A ratio at or near zero would make the width-based height huge, so it is
                // replaced by 1000; that makes width/ratio tiny and leaves the 120dp minimum to
                // decide the height.
                if (aspectRatio <= 1.0E-4) {
                    aspectRatio = 1000.0f;
                }
                // Fit the media height to the ad's aspect ratio and the space left below the header, at least 120dp
                float height = Math.max(Math.min(this.activity.binding.rootView.getHeight() - this.activity.binding.headerLayout.getBottom() - DisplayUtil.dpToPx(80.0f), (this.activity.binding.rootView.getWidth() - DisplayUtil.dpToPx(40.0f)) / aspectRatio), DisplayUtil.dpToPx(120.0f));
                // Example at 3x density: root 2000px tall, header bottom 400, and 80dp = 240 leave
                // 1360; width 1080 minus 40dp = 120 gives 960, and with ratio 1.5 that is 640;
                // min(1360, 640) = 640, which is above 120dp = 360, so the height is 640.
                final ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                // Rounded to whole pixels; the params are set again so the view lays itself out
                // with the new height.
                layoutParams.height = Math.round(height);
                mediaView.setLayoutParams(layoutParams);
            }
        }
        // Bound after sizing, so the template lays out with the new media height.
        this.activity.binding.templateView.setNativeAd(this.activity.nativeAd);
    }
}
