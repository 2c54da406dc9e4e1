/*
 * Holds typed references to the views of the activity_edit_local_upload layout, so the screen does
 * not have to look each one up. inflate builds the view tree and hands it to bind. bind fetches
 * each child by id through requireView and passes the results to the constructor in a fixed order.
 * The constructor stores four of them (the root, the ad view, the title text and the hint text)
 * under two field names each, both pointing at the same object.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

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

  // 同一控件在各处代码里的其它名字，以及构造参数里只传不存的控件
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView animationView;

  /** 原生广告的容器 */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvProgressTip;

  /**
   * Arguments bind by position, so this order must match the order of ids in bind. For example,
   * the second argument, from top_layout, lands in topLayout, and the sixth, from ad_layout, lands
   * in adLayout.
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
    this.root = rootView;
    this.topLayout = headerLayout;
    this.ivBack = imageView;
    this.animationView = animationView;
    this.adLayout = footerLayout;
    this.nativeAdView = adView;
    this.tvProgressTitle = titleText;
    this.tvProgressTip = hintText;
  }

  @NonNull
  public static ActivityEditLocalUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLocalUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while this method decides
    // attachment itself. The view is added only when attachToParent is true and parent is not
    // null, so a true flag with a null parent just leaves the view detached.
    View root = inflater.inflate(R.layout.activity_edit_local_upload, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLocalUploadBinding bind(@NonNull View rootView) {
    // The cast requires the layout's top view to be a RelativeLayout, or a ClassCastException is
    // thrown. requireView runs once per id, in constructor order, and each result goes straight in
    // as the matching argument.
    return new ActivityEditLocalUploadBinding((RelativeLayout) rootView,
        requireView(rootView, R.id.top_layout),
        requireView(rootView, R.id.iv_back),
        requireView(rootView, R.id.animation_view),
        requireView(rootView, R.id.progress_bar),
        requireView(rootView, R.id.ad_layout),
        requireView(rootView, R.id.content_layout),
        requireView(rootView, R.id.result_layout),
        requireView(rootView, R.id.empty_layout),
        requireView(rootView, R.id.native_ad_view),
        requireView(rootView, R.id.tv_progress_title),
        requireView(rootView, R.id.tv_progress_tip));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the inflated top view itself, the same object held in root.
    return rootView;
  }
}
