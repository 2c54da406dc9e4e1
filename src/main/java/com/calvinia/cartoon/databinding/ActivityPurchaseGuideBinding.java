package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of the purchase guide page (activity_purchase_guide): the result cover, two
 * subscriptions, restore, terms and privacy.
 */
public final class ActivityPurchaseGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlYearly;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final RelativeLayout rlMonthly;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvPrivacy;

  public ActivityPurchaseGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvRestore, @NonNull RelativeLayout coverContainer,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rlYearly,
      @NonNull TextView tvYearlyPrice, @NonNull RelativeLayout rlMonthly,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvTerms, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRestore = tvRestore;
    this.coverContainer = coverContainer;
    this.ivCover = ivCover;
    this.rlYearly = rlYearly;
    this.tvYearlyPrice = tvYearlyPrice;
    this.rlMonthly = rlMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvTerms = tvTerms;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_purchase_guide, null, false));
  }

  @NonNull
  public static ActivityPurchaseGuideBinding bind(@NonNull View root) {
    return new ActivityPurchaseGuideBinding((RelativeLayout) root,
        (ImageView) root.findViewById(R.id.purchase_back),
        (TextView) root.findViewById(R.id.purchase_restore),
        (RelativeLayout) root.findViewById(R.id.purchase_cover_container),
        (ImageView) root.findViewById(R.id.purchase_cover),
        (RelativeLayout) root.findViewById(R.id.purchase_yearly),
        (TextView) root.findViewById(R.id.purchase_yearly_price),
        (RelativeLayout) root.findViewById(R.id.purchase_monthly),
        (TextView) root.findViewById(R.id.purchase_monthly_price),
        (TextView) root.findViewById(R.id.purchase_terms),
        (TextView) root.findViewById(R.id.purchase_privacy));
  }
}
