/*
 * Holds typed references to an upload screen's views, plus two extra names for layouts passed in:
 * adContainer and bottomView. It has no factory, so the caller supplies every view in constructor
 * order.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ActivityEvviToUploadBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout uploadLayout;
    @NonNull
    public final RelativeLayout tipsLayout;
    @NonNull
    public final NativeAdTemplateView nativeAdView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /** The ad area at the bottom (the bottomLayout argument). */
    @NonNull
    public final RelativeLayout adContainer;
    /** The content above the ad (the mainLayout argument). */
    @NonNull
    public final ConstraintLayout bottomView;

    /**
     * Eleven positional arguments in the same order as the other upload screen bindings here, so
     * one set of lookups fits all three.
     */
    public ActivityEvviToUploadBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout mainLayout,
                                          @NonNull ImageView titleImage, @NonNull ProgressBar progressBar,
                                          @NonNull RelativeLayout tpLayout, @NonNull RelativeLayout uploadLayout,
                                          @NonNull RelativeLayout tipsLayout, @NonNull NativeAdTemplateView nativeAdView,
                                          @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.uploadLayout = uploadLayout;
        this.tipsLayout = tipsLayout;
        this.nativeAdView = nativeAdView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // bottomLayout is kept only under the adContainer name, while mainLayout is reachable both
        // as mainLayout and as bottomView. They are one object, so a change through either name
        // shows in both.
        this.adContainer = bottomLayout;
        this.bottomView = mainLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
