/*
 * Holds the views of a projects section: a header with a title and icons, a RecyclerView of
 * projects, an empty-state layout with a Lottie animation, a footer and two divider views. The
 * constructor takes thirteen views in layout order and stores ten; icon, content and header are
 * dropped.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutHomeProjectsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RecyclerView myProjectsList;

  @NonNull
  public final TextView title;

  /**
   * topLine and vDividerProjectsBottom are typed as plain View, so without a cast only View
   * methods such as setVisibility apply.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final View vDividerProjectsBottom;

  /**
   * Every parameter has a fixed position and several share a type. Swapping two RelativeLayout or
   * ImageView arguments still compiles but binds the wrong view, so content, footer and header
   * must follow the layout order.
   */
  public LayoutHomeProjectsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView moreIcon, @NonNull ImageView icon2, @NonNull RelativeLayout content,
      @NonNull LinearLayout emptyLayout, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout footer, @NonNull RelativeLayout header,
      @NonNull RecyclerView myProjectsList, @NonNull TextView title, @NonNull View topLine,
      @NonNull View vDividerProjectsBottom) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.icon2 = icon2;
    this.emptyLayout = emptyLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.footer = footer;
    this.myProjectsList = myProjectsList;
    this.title = title;
    this.topLine = topLine;
    this.vDividerProjectsBottom = vDividerProjectsBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
