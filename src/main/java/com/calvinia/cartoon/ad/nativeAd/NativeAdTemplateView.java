package com.calvinia.cartoon.ad.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.nativead.NativeAdPlaceholder;

/**
 * Frame a native ad is shown in: a NativeAdView holding the media view and the call-to-action
 * button. Without an ad the inner view stays hidden, so the frame shows nothing.
 */
public class NativeAdTemplateView extends FrameLayout {

    public NativeAdView nativeAdView;
    public MediaView mediaView;
    public Button callToActionView;
    public NativeAdPlaceholder styles;
    public NativeAd nativeAd;

    public NativeAdTemplateView(Context context) {
        super(context);
        initView(context);
    }

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        nativeAdView = new NativeAdView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 媒体区域，高度由各页面按广告比例再调整
        mediaView = new MediaView(context);
        content.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        callToActionView = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(callToActionView, buttonParams);
        nativeAdView.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(callToActionView);
        // 没有广告时不显示
        nativeAdView.setVisibility(View.GONE);
        addView(nativeAdView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Styles are only kept; the placeholder styles carry no values.
     */
    public void setStyles(NativeAdPlaceholder styles) {
        this.styles = styles;
    }

    /**
     * The media view, whose height the pages set from the ad's aspect ratio.
     */
    public FrameLayout getMediaView() {
        return mediaView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /**
     * Binds the ad and shows the inner ad view; a null ad hides it again.
     */
    public void setNativeAd(@Nullable NativeAd ad) {
        this.nativeAd = ad;
        nativeAdView.setNativeAd(ad);
        nativeAdView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
    }
}
