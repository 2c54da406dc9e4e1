/*
 * Handles the result of a native ad request for the upload screen. A null ad hides the ad area
 * through the activity. Otherwise the ad area is shown, the ad is stored in the activity's
 * nativeAd field, and the ad view gets placeholder styles. The media view's height is then fitted
 * to the space left on screen, and the ad is bound to the view last, after the sizing is done.
 */
package app.editlocal.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;

/**
 *  广告请求结果回调
 *
 */
public class AdLoadListener implements NativeAdLoader.LoadCallback {
    public final EditLocalUploadActivity activity;

    public AdLoadListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        // A failed or empty load arrives as null; the two flags passed to hideAd are handled by
        // the activity.
        if (nativeAd == null) {
            activity.hideAd(true, true);
        } else {
            activity.binding.adLayout.setVisibility(View.VISIBLE);
            activity.nativeAd = nativeAd;
            NativeAdPlaceholder placeholder = new NativeAdPlaceholder();
            activity.binding.nativeAdView.setStyles(placeholder);
            // 设置mediaView高度
            final FrameLayout mediaView = activity.binding.nativeAdView.getMediaView();
            if (mediaView != null) {
                MediaContent mediaContent = activity.nativeAd.getMediaContent();
                if (mediaContent != null) {
                    // 开始计算适合在剩余空间下显示的高度
                    float imageRatio = mediaContent.getAspectRatio();
                    // Near-zero or non-positive ratios would divide into a huge or negative
                    // height, so they are replaced by 1000, which gives an almost zero height that
                    // the 120dp floor below then lifts.
                    if (imageRatio <= 0.0001) {
                        // 比例过小时按1000计算
                        imageRatio = 1000f;
                    }
                    // 最大高度是根布局中topLayout底部以下的剩余空间
                    float max = activity.binding.root.getHeight() - activity.binding.topLayout.getBottom() - DisplayUtil.dpToPx(80.0F);
                    // 开始计算
                    float ivHeight = (activity.binding.root.getWidth() - DisplayUtil.dpToPx(40.0F)) / imageRatio;
                    // Worked example at density 3: root 1080x2340, topLayout bottom 600, ratio
                    // 1.5. Width-based height is (1080-120)/1.5=640 and the cap is
                    // 2340-600-240=1500, so the height stays 640.
                    ivHeight = Math.min(max, ivHeight);
                    // The floor is applied after the cap, so on a short screen where the cap falls
                    // below 120dp the floor wins and the media view may overflow the remaining
                    // space.
                    ivHeight = Math.max(ivHeight, DisplayUtil.dpToPx(120.0F));
                    // 开始设置值
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    layoutParams.height = Math.round(ivHeight);
                    mediaView.setLayoutParams(layoutParams);
                }
            }

            activity.binding.nativeAdView.setNativeAd(activity.nativeAd);
        }
    }
}
