package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

/**
 * Holds the views of the local upload screen. Every field is final and set once in the
 * constructor, so a binding always points at the same views.
 */
public final class ActivityEditLocalUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final NativeAdTemplateView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments are positional, and several share the type RelativeLayout. A swapped order still
   * compiles but binds the wrong views.
   */
  public ActivityEditLocalUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imageView,
      @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout resultLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull NativeAdTemplateView adView, @NonNull TextView titleText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.resultLayout = resultLayout;
    this.emptyLayout = emptyLayout;
    this.adView = adView;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
