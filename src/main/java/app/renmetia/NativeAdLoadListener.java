/*
 * Receives the native ad load result for the upload screen. With no ad, it asks the activity to
 * skip the ad. Otherwise it shows the ad layout, stores the ad and styles the template. It then
 * fits the media view's height to the ad's aspect ratio within the free screen space before
 * binding the ad.
 */
package app.renmetia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.util.DisplayUtil;

public class NativeAdLoadListener implements NativeAdLoader.LoadCallback {

	public final RenmeTiaUploadActivity activity;

	public NativeAdLoadListener(RenmeTiaUploadActivity activity) {
		this.activity = activity;
	}

	@Override public void onLoadDone(NativeAd nativeAd) {
		if (nativeAd == null) {
			// A null ad goes straight to skipAd(true, true), and the ad layout stays as it was.
			activity.skipAd(true, true);
			return;
		}

		activity.binding.adLayout.setVisibility(View.VISIBLE);
		activity.pendingTask = nativeAd;
		NativeAdPlaceholder adPlaceholder = new NativeAdPlaceholder();
		activity.binding.templateView.setStyles(adPlaceholder);

		FrameLayout mediaView = activity.binding.templateView.getMediaView();
		if (mediaView != null) //设置海报图高度
		{
			MediaContent mc = activity.pendingTask.getMediaContent();
			if (mc != null) {
				float aspectRatio = mc.getAspectRatio();
				// A ratio at or below 0.0001 is replaced by 1000. The width-based height then
				// becomes tiny, and the 120 dp minimum below applies.
				if (aspectRatio <= 0.0001) {
					aspectRatio = 1000.0f;
				}
				// Free height is the space below the title bar minus 80 dp, and free width is the
				// root width minus 40 dp.
				float maxHeight = activity.binding.root.getHeight() - activity.binding.titleBar.getBottom() - DisplayUtil.dpToPx(80.0F);
				float maxWidth = activity.binding.root.getWidth() - DisplayUtil.dpToPx(40.0F);
				// Height comes from width divided by ratio, capped at the free height, and then
				// raised to at least 120 dp. For example, a 1000 px width at ratio 1.78 gives
				// about 562 px.
				float realHeight = Math.min(maxHeight, maxWidth / aspectRatio);
				realHeight = Math.max(realHeight, DisplayUtil.dpToPx(120.0F));
				ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
				lp.height = Math.round(realHeight);
				mediaView.setLayoutParams(lp);
			}
		}
		// The ad is bound only after the media view's height has been set.
		activity.binding.templateView.setNativeAd(activity.pendingTask);
	}
}
