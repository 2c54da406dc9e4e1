/*
 * Holds typed references to a RelativeLayout root and its children: a ConstraintLayout container,
 * two images, a progress bar, three layouts, a NativeAdTemplateView and two text views. No inflate
 * or bind method is declared, so instances come only from the public constructor, and getRoot
 * hands back the root.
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

public final class ActivityPersonalityUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final RelativeLayout toolsLayout;

  @NonNull
  public final RelativeLayout uploadLayout;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Of the thirteen arguments, eleven are stored; bottomLayout and footerLayout are not kept and
   * stay reachable only by searching rootView.
   */
  public ActivityPersonalityUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout constraintContainer,
      @NonNull ImageView previewImage, @NonNull ImageView uploadImage,
      @NonNull ProgressBar uploadProgressBar, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout previewLayout, @NonNull RelativeLayout toolsLayout,
      @NonNull RelativeLayout uploadLayout, @NonNull NativeAdTemplateView nativeAdView,
      @NonNull TextView tipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.previewImage = previewImage;
    this.uploadImage = uploadImage;
    this.uploadProgressBar = uploadProgressBar;
    this.previewLayout = previewLayout;
    this.toolsLayout = toolsLayout;
    this.uploadLayout = uploadLayout;
    this.nativeAdView = nativeAdView;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same RelativeLayout given as the first constructor argument, typed as View as
    // the ViewBinding interface requires.
    return rootView;
  }
}
