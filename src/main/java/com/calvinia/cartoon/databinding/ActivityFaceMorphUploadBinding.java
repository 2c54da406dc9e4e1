package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

/**
 * Binding for the face morph upload screen. It has the same constructor shape as the server upload
 * binding but does not keep the image view.
 */
public final class ActivityFaceMorphUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final NativeAdTemplateView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  // Other names the morph upload parts use: the ad area (footerLayout) and the content above it,
  // and the same root, ad view and status text.
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments are positional. headerLayout and imageView are accepted but not stored, and
   * moving any argument shifts every later view into the wrong field.
   */
  public ActivityFaceMorphUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull RelativeLayout panelLayout, @NonNull NativeAdTemplateView adView,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.overlayLayout = overlayLayout;
    this.panelLayout = panelLayout;
    this.adView = adView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.adContainer = footerLayout;
    this.bottomBar = contentLayout;
    this.rootLayout = rootView;
    this.nativeAdView = adView;
    this.statusText = titleText;
  }

  /** The server upload layout, which has the same views. */
  @NonNull
  public static ActivityFaceMorphUploadBinding inflate(@NonNull LayoutInflater inflater) {
    ActivityEditServerUploadBinding b = ActivityEditServerUploadBinding.inflate(inflater);
    return new ActivityFaceMorphUploadBinding(b.rootView, b.titleBar, b.contentLayout, b.imageView,
        b.progressBar, b.rootView.findViewById(R.id.footerLayout), b.overlayLayout, b.panelLayout,
        b.adView, b.titleText, b.hintText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
