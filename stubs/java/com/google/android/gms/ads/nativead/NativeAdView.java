/* Stand-in for Google Mobile Ads NativeAdView (not rebuilt here): a plain frame holding the asset views; no ad is ever bound since none loads. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class NativeAdView extends FrameLayout {

    private MediaView mediaView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(@Nullable MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setCallToActionView(@Nullable View view) {
        this.callToActionView = view;
    }

    /** Remembers the ad; the stand-in renders nothing. */
    public void setNativeAd(@Nullable NativeAd ad) {
        this.nativeAd = ad;
    }
}
