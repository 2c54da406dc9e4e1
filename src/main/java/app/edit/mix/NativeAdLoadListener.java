/*
 * Receives a native ad for the upload page and lays it out. On a closing page the ad is destroyed;
 * a missing ad hides the ad area; a loaded ad is kept on the activity, styled, sized to the free
 * space and shown together with the overlay.
 */
package app.edit.mix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;

/**
 * 组合模板上传页的原生广告：加载到后显示在进度面板下方，媒体高度按剩余空间（至少 120dp）；
 * 没有广告时广告区保持隐藏
 */
public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {
    public final ZendaRaUploadActivity activity;

    public NativeAdLoadListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadDone(@Nullable NativeAd ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // No view will hold the ad once the page is closing, so it is destroyed here.
            if (ad != null) {
                ad.destroy();
            }
            return;
        }
        if (ad == null) {
            activity.setAdVisible(false, true);
            return;
        }
        // Stored on the activity so that the ad stays referenced after this callback returns.
        activity.pendingTask = ad;
        activity.setAdVisible(true, true);
        activity.binding.adView.setStyles(new NativeAdPlaceholder());
        FrameLayout mediaView = activity.binding.adView.getMediaView();
        MediaContent mediaContent = ad.getMediaContent();
        if (mediaView != null && mediaContent != null) {
            float ratio = mediaContent.getAspectRatio();
            // A zero or near-zero ratio becomes 1000, which makes byWidth tiny, so the height
            // falls to the 120dp floor.
            if (ratio <= 0.0001f) {
                ratio = 1000f;
            }
            // The height is the smaller of the space below the content minus 80dp and the width
            // minus 40dp divided by the ratio, but never less than 120dp. Example, taking 40dp as
            // 100px: 500px free and a 1000px width at ratio 2 give min(500, 450) = 450.
            float free = activity.binding.rootView.getHeight() - activity.binding.contentLayout.getBottom() - DisplayUtil.dpToPx(80f);
            float byWidth = (activity.binding.rootView.getWidth() - DisplayUtil.dpToPx(40f)) / ratio;
            float height = Math.max(Math.min(free, byWidth), DisplayUtil.dpToPx(120f));
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            params.height = Math.round(height);
            mediaView.setLayoutParams(params);
        }
        activity.binding.adView.setNativeAd(ad);
        activity.binding.overlayLayout.setVisibility(View.VISIBLE);
    }
}
