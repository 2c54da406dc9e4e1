/*
 * Handles the result of a native ad load on the edit screen. A null ad goes to the activity's
 * failure handler. Otherwise the container is shown, the ad is stored on the activity, and the
 * media area gets a height fitted to the ad's aspect ratio before the ad is bound to the view.
 */
package app.personality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import app.util.DisplayUtil;

/**
 * 人格测试编辑页 广告加载回调
 */
public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {
    public final EditPersonalityUploadActivity activity;

    public NativeAdLoadListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(NativeAd nativeAd) {
        if(nativeAd == null) {
            // 广告加载失败
            activity.onAdLoadFailed(true, true);
            return;
        }
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        activity.nativeAd = nativeAd;
        NativeAdPlaceholder style = new NativeAdPlaceholder();
        activity.binding.nativeAdView.setStyles(style);

        FrameLayout mediaView = activity.binding.nativeAdView.getMediaView();
        if(mediaView != null){
            MediaContent image = activity.nativeAd.getMediaContent();
            if(image != null){
                float scale = image.getAspectRatio();
                // 图片比例无效时使用默认值1000
                if(scale <= 0.0001) {
                    scale = 1000f;
                }
                // The height is the smaller of the space below the top bar minus 80dp and the root
                // width minus 40dp divided by the width-to-height ratio. Example at 3px per dp: a
                // root 1080 wide with ratio 1.6 gives 960/1.6 = 600px. With 1560px free below the
                // bar, 600 is smaller and is above the 120dp (360px) floor. The fallback ratio of
                // 1000 makes the width term almost zero, so the floor decides.
                float fixHeight = Math.min(activity.binding.rootView.getHeight() - activity.binding.topBar
                        .getBottom() - DisplayUtil.dpToPx(80), (activity.binding.rootView.getWidth() - DisplayUtil.dpToPx(40)) / scale);
                // 限制广告图片高度不小于120dp
                fixHeight = Math.max(fixHeight, DisplayUtil.dpToPx(120));
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                layoutParams.height = Math.round(fixHeight);
                mediaView.setLayoutParams(layoutParams);
            }
        }
        activity.binding.nativeAdView.setNativeAd(activity.nativeAd);

    }
}
