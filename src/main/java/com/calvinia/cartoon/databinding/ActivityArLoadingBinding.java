/*
 * Holds the views of the AR loading screen, each found by id once in the constructor and kept in a
 * final field. The screen is split into top, loading, hair, ad and bottom sections, each a
 * RelativeLayout. It also holds the loading image, the preview, the progress bar, the title and
 * tip texts, and a NativeAdTemplateView for the ad.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

/**
 * Binding for activity_ar_loading (the AR effect loading screen).
 */
public final class ActivityArLoadingBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout topLayout;
    public final ImageView ivBack;
    public final RelativeLayout loadingLayout;
    public final ImageView loadingImage;
    public final ImageView ivPreview;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView tipText;
    public final RelativeLayout hairLayout;
    public final RelativeLayout adLayout;
    public final NativeAdTemplateView nativeAdView;
    public final RelativeLayout bottomLayout;

    public ActivityArLoadingBinding(View root) {
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException when
        // the binding is created.
        rootLayout = (RelativeLayout) root;
        topLayout = root.findViewById(R.id.top_layout);
        ivBack = root.findViewById(R.id.iv_back);
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadingImage = root.findViewById(R.id.loading_image);
        ivPreview = root.findViewById(R.id.iv_preview);
        progressBar = root.findViewById(R.id.progress_bar);
        titleText = root.findViewById(R.id.title_text);
        tipText = root.findViewById(R.id.tip_text);
        hairLayout = root.findViewById(R.id.hair_layout);
        adLayout = root.findViewById(R.id.ad_layout);
        nativeAdView = root.findViewById(R.id.native_ad_view);
        bottomLayout = root.findViewById(R.id.bottom_layout);
    }

    @NonNull
    public static ActivityArLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the returned root is detached until the caller
        // adds it to a window or container.
        return new ActivityArLoadingBinding(inflater.inflate(R.layout.activity_ar_loading, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a plain View even though the root is stored as a RelativeLayout.
        return rootLayout;
    }
}
