/*
 * Holds the views of the animated result page as plain final fields. Unlike the inflating bindings
 * here, it has no inflate or bind: whoever builds it does the lookups and passes all twenty-two
 * views to the constructor, which only stores them. getRoot returns root, the view to show. Nine
 * parameters are RelativeLayouts, six are TextViews and five are ImageViews, so a view passed in a
 * neighbour's slot of the same type still compiles and only shows up at run time.
 */
package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_result_animate (动态模板完成页). AnimateResultActivity builds it by hand with
 * requireView, so the constructor's parameter order is the order of its lookups.
 */
public final class ActivityResultAnimateBinding implements ViewBinding {
  /**
   * The outermost view of the layout, and the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  /** 底部横幅广告位 */
  @NonNull
  public final RelativeLayout bottomLayout;

  /** 视频/GIF 的容器；surfaceView 在其中居中 */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final ImageView ivOneMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTemplates;

  /** 四个按钮的父布局，按钮宽度按屏宽四等分 */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlOneMore;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTemplates;

  @NonNull
  public final RelativeLayout rlTiktok;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvOneMore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTemplates;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the fields above. Each value is stored exactly as given, with
   * no lookup or null check, so the caller must have resolved every view before calling.
   */
  public ActivityResultAnimateBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView ivGif, @NonNull ImageView btnBack, @NonNull TextView tvHome,
      @NonNull ImageView ivOneMore, @NonNull ImageView ivShare, @NonNull ImageView ivTemplates,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlOneMore, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlTemplates, @NonNull RelativeLayout rlTiktok,
      @NonNull RelativeLayout rlTop, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvOneMore, @NonNull TextView tvShare, @NonNull TextView tvTemplates,
      @NonNull TextView tvTiktok, @NonNull TextView tvTitle) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.ivGif = ivGif;
    this.btnBack = btnBack;
    this.tvHome = tvHome;
    this.ivOneMore = ivOneMore;
    this.ivShare = ivShare;
    this.ivTemplates = ivTemplates;
    this.llBottom = llBottom;
    this.rlBottom = rlBottom;
    this.rlOneMore = rlOneMore;
    this.rlShare = rlShare;
    this.rlTemplates = rlTemplates;
    this.rlTiktok = rlTiktok;
    this.rlTop = rlTop;
    this.surfaceView = surfaceView;
    this.tvOneMore = tvOneMore;
    this.tvShare = tvShare;
    this.tvTemplates = tvTemplates;
    this.tvTiktok = tvTiktok;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
