/*
 * Reacts to a native ad load. A null result hides the ad area. Otherwise the ad is shown in the
 * template view, with the media view height fitted to the free space.
 */
package app.privivia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.util.DisplayUtil;

public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {
    public final PriviViaUploadActivity activity;

    public NativeAdLoadListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd result) {
        if (result == null) {
            activity.hideAdView(true, true);
        } else {
            activity.binding.adLayout.setVisibility(View.VISIBLE);
            activity.nativeAd = result;

            NativeAdPlaceholder putView = new NativeAdPlaceholder();
            activity.binding.nativeTemplateView.setStyles(putView);

            FrameLayout mediaView = activity.binding.nativeTemplateView.getMediaView();
            if (mediaView != null) {
                MediaContent mediaContent = activity.nativeAd.getMediaContent();
                if (mediaContent != null) {
                    float ratio = mediaContent.getAspectRatio();
                    // A zero, negative or near-zero ratio is replaced by 1000, which makes the
                    // width-based height tiny, so the 120dp floor decides.
                    if (ratio <= 0.0001) {
                        ratio = 1000;
                    }
                    // fit the media height into the free space, but never below 120dp
                    float zoomFinal = Math.min(
                            (activity.binding.rootLayout.getHeight() - activity.binding.progressLayout.getBottom() - DisplayUtil.dpToPx(80)),
                            (activity.binding.rootLayout.getWidth() - DisplayUtil.dpToPx(40)) / ratio
                    );
                    float minZoom = DisplayUtil.dpToPx(120);
                    zoomFinal = Math.max(zoomFinal, minZoom);
                    ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
                    lp.height = Math.round(zoomFinal);
                    mediaView.setLayoutParams(lp);
                }
            }
            // Styles and the media height are set before the ad is attached to the view.
            activity.binding.nativeTemplateView.setNativeAd(activity.nativeAd);
        }
    }
}
