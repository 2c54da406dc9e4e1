/*
 * Holds the home screen views: the album, banner and pro images, the boost Lottie animation,
 * rateLayout, a feature RecyclerView, a looping pager, a ViewPager2 and a description text. The
 * constructor takes fifteen views and stores thirteen, dropping progress and contentBottom.
 * Nothing here connects the views to each other; the binding only hands out references to the code
 * that uses them.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;

public final class LayoutMainHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView album;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView pro;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView boost;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  @NonNull
  public final RecyclerView featureList;

  /**
   * viewPager is the project's LoopViewPager and viewPager2 is the AndroidX ViewPager2. They are
   * separate views of different types, so an adapter written for one does not fit the other.
   */
  @NonNull
  public final LoopViewPager viewPager;

  @NonNull
  public final TextView description;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The ProgressBar and contentBottom arguments are never assigned. They must still be supplied in
   * their positions but cannot be reached through the binding afterwards.
   */
  public LayoutMainHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView album,
      @NonNull ImageView banner, @NonNull ImageView pro, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView boost, @NonNull RelativeLayout content,
      @NonNull ProgressBar progress, @NonNull RelativeLayout contentBottom,
      @NonNull RelativeLayout rateLayout, @NonNull RelativeLayout viewPagerLayout,
      @NonNull RecyclerView featureList, @NonNull LoopViewPager viewPager,
      @NonNull TextView description, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.album = album;
    this.banner = banner;
    this.pro = pro;
    this.linearLayout = linearLayout;
    this.boost = boost;
    this.content = content;
    this.rateLayout = rateLayout;
    this.viewPagerLayout = viewPagerLayout;
    this.featureList = featureList;
    this.viewPager = viewPager;
    this.description = description;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
