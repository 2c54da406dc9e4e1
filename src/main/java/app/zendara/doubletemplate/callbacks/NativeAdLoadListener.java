/*
 * Handles a native ad load on the upload screen. A null ad only changes the UI state; otherwise
 * the overlay is shown, the ad is kept in cancelable, and the media view height is sized from the
 * video aspect ratio and the free space below the content before the ad is bound.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import app.util.DisplayUtil;

public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {
    public final DoubleUploadActivity activity;

    public NativeAdLoadListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if (nativeAd == null) {
            this.activity.setUiState(false, true);
            return;
        }
        activity.binding.overlayLayout.setVisibility(View.VISIBLE);
        activity.cancelable = nativeAd;
        // 绑定到广告控件
        NativeAdPlaceholder placeholder = new NativeAdPlaceholder();
        activity.binding.adView.setStyles(placeholder);

        // 调整视频媒体的显示区域
        FrameLayout mediaView = activity.binding.adView.getMediaView();
        if (mediaView != null) {
            MediaContent mediaContent = activity.cancelable.getMediaContent();
            if (mediaContent != null) {
                float ratio = mediaContent.getAspectRatio();
                // A ratio at or near zero would make the division below explode, so it becomes
                // 1000, which shrinks the width-based height and lets the 120dp minimum apply.
                if (ratio <= 0.0001) {
                    ratio = 1000.0F;
                }
                // 获取可用高度
                int activityHeight = activity.binding.rootView.getHeight();
                int bottomHeight = activity.binding.contentLayout.getBottom();
                float availableHeight = activityHeight - bottomHeight - DisplayUtil.dpToPx(80.0F);
                // 获取视频可显示的最大宽度
                float maxVideoHeight = activity.binding.rootView.getWidth() - DisplayUtil.dpToPx(40.0F);
                float mvHeight = maxVideoHeight / ratio;
                // Example: 1000px usable width and ratio 2 need 500px; with only 400px free the
                // height is 400px, unless 120dp is larger.
                float adHeight = Math.min(availableHeight, mvHeight);
                adHeight = Math.max(adHeight, DisplayUtil.dpToPx(120.0F));

                ViewGroup.LayoutParams params = mediaView.getLayoutParams();
                params.height = Math.round(adHeight);
                mediaView.setLayoutParams(params);
            }
        }
        activity.binding.adView.setNativeAd(activity.cancelable);
    }
}
