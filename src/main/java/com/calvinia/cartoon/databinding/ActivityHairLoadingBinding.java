/*
 * Holds typed references to the views of the activity_hair_loading layout. The static inflate
 * method inflates that layout with no parent and looks up thirteen child views by ID in a fixed
 * order. If every lookup succeeds, it passes them all, with the root, to the constructor;
 * otherwise it throws as soon as one lookup returns null. The constructor keeps ten of the
 * fourteen views, root included, in public final fields, and getRoot returns the root
 * RelativeLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ActivityHairLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout styleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores ten of the fourteen arguments; bottomLayout, animationView, hairLayout and messageText
   * are not kept, so they can be reached only by searching rootView.
   */
  public ActivityHairLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView loadingImage,
      @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout hairLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout progressLayout, @NonNull RelativeLayout styleLayout,
      @NonNull RelativeLayout topLayout, @NonNull NativeAdTemplateView nativeAdView,
      @NonNull TextView tipText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.progressLayout = progressLayout;
    this.styleLayout = styleLayout;
    this.topLayout = topLayout;
    this.nativeAdView = nativeAdView;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHairLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, not attached to
    // anything, so the caller decides where the tree goes.
    View rootView = inflater.inflate(R.layout.activity_hair_loading, null, false);
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any break jumps past the return to the error path below, with id still holding the ID whose
    // lookup failed; the block itself always ends in a return, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The loadingImage field is filled from R.id.iv_back, while the view under
      // R.id.loading_image is the Lottie animation checked next.
      id = R.id.iv_back;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // progressBar comes from R.id.progress_layout; the following RelativeLayouts go from
      // rl_loading to hairLayout, rl_progress to loadingLayout, rl_style to progressLayout and
      // rl_native to styleLayout, following the constructor's parameter order rather than the IDs.
      id = R.id.progress_layout;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout hairLayout = rootView.findViewById(id);
      if (hairLayout == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rl_style;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rl_native;
      RelativeLayout styleLayout = rootView.findViewById(id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.template_ad_view;
      NativeAdTemplateView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; if it is not, a
      // ClassCastException is thrown here.
      return new ActivityHairLoadingBinding((RelativeLayout) rootView, bottomLayout, loadingImage,
          animationView, progressBar, hairLayout, loadingLayout, progressLayout, styleLayout,
          topLayout, nativeAdView, tipText, messageText, titleText);
    }
    // getResourceName turns the integer ID that failed into its full resource name, in
    // package:id/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate never hands back a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
