/*
 * Holds the picture result page's views. inflate loads activity_result and looks up each of the
 * seven child views with requireView, so a missing id stops construction with a
 * NullPointerException naming it. The public constructor can also be called directly with views
 * found some other way.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

/**
 * Binding of activity_result (图片完成页): top bar with back and home, the saved picture, and the
 * share button above the banner slot.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /** 底部横幅广告位 */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  public ActivityResultBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivHome, @NonNull ImageView ivResult,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivResult = ivResult;
    this.rlTop = rlTop;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the root goes.
    View rootView = inflater.inflate(R.layout.activity_result, null, false);
    // Arguments follow the constructor's parameter order. Each requireView call takes its type
    // from the slot it fills, so an id whose view has a different class throws ClassCastException
    // here rather than at first use.
    return new ActivityResultBinding((RelativeLayout) rootView,
        requireView(rootView, R.id.bottom_layout),
        requireView(rootView, R.id.iv_back),
        requireView(rootView, R.id.iv_home),
        requireView(rootView, R.id.iv_result),
        requireView(rootView, R.id.rl_top),
        requireView(rootView, R.id.tv_share),
        requireView(rootView, R.id.tv_title));
  }
}
