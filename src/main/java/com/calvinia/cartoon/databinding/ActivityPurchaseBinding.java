package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;

/**
 * Views of the purchase page (activity_purchase): feature banners, the three products, the ad
 * option, restore, terms and privacy.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final LoopViewPager viewPager;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout rlMonthly;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final RelativeLayout rlYearly;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final RelativeLayout rlLifetime;

  @NonNull
  public final TextView tvLifetimePrice;

  @NonNull
  public final TextView tvWatchAd;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvPrivacy;

  public ActivityPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvRestore, @NonNull LoopViewPager viewPager, @NonNull ImageView ivPrev,
      @NonNull ImageView ivNext, @NonNull RelativeLayout rlMonthly,
      @NonNull TextView tvMonthlyPrice, @NonNull RelativeLayout rlYearly,
      @NonNull TextView tvYearlyPrice, @NonNull RelativeLayout rlLifetime,
      @NonNull TextView tvLifetimePrice, @NonNull TextView tvWatchAd, @NonNull TextView tvTerms,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRestore = tvRestore;
    this.viewPager = viewPager;
    this.ivPrev = ivPrev;
    this.ivNext = ivNext;
    this.rlMonthly = rlMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.rlYearly = rlYearly;
    this.tvYearlyPrice = tvYearlyPrice;
    this.rlLifetime = rlLifetime;
    this.tvLifetimePrice = tvLifetimePrice;
    this.tvWatchAd = tvWatchAd;
    this.tvTerms = tvTerms;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_purchase, null, false));
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View root) {
    return new ActivityPurchaseBinding((RelativeLayout) root,
        (ImageView) root.findViewById(R.id.purchase_back),
        (TextView) root.findViewById(R.id.purchase_restore),
        (LoopViewPager) root.findViewById(R.id.purchase_pager),
        (ImageView) root.findViewById(R.id.purchase_prev),
        (ImageView) root.findViewById(R.id.purchase_next),
        (RelativeLayout) root.findViewById(R.id.purchase_monthly),
        (TextView) root.findViewById(R.id.purchase_monthly_price),
        (RelativeLayout) root.findViewById(R.id.purchase_yearly),
        (TextView) root.findViewById(R.id.purchase_yearly_price),
        (RelativeLayout) root.findViewById(R.id.purchase_lifetime),
        (TextView) root.findViewById(R.id.purchase_lifetime_price),
        (TextView) root.findViewById(R.id.purchase_watch_ad),
        (TextView) root.findViewById(R.id.purchase_terms),
        (TextView) root.findViewById(R.id.purchase_privacy));
  }
}
