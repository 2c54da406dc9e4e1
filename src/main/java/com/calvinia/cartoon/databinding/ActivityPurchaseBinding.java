/*
 * Binds the purchase page's views by id once, while the binding is being built. LayoutBinding
 * stores the root first, and each field initialiser here then calls find, which throws
 * NullPointerException naming any id missing from activity_purchase. The initialisers run in the
 * order written, after the super constructor, so every one of them can use the root. The
 * constructor is private, so inflate is the only way to get a binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;

/**
 * Views of the purchase page (activity_purchase): feature banners, the three products, the ad
 * option, restore, terms and privacy.
 */
public final class ActivityPurchaseBinding extends LayoutBinding {
    @NonNull
    public final RelativeLayout rootView = (RelativeLayout) getRoot();
    @NonNull
    public final ImageView ivBack = find(R.id.purchase_back);
    @NonNull
    public final TextView tvRestore = find(R.id.purchase_restore);
    @NonNull
    public final LoopViewPager viewPager = find(R.id.purchase_pager);
    @NonNull
    public final ImageView ivPrev = find(R.id.purchase_prev);
    @NonNull
    public final ImageView ivNext = find(R.id.purchase_next);
    @NonNull
    public final RelativeLayout rlMonthly = find(R.id.purchase_monthly);
    @NonNull
    public final TextView tvMonthlyPrice = find(R.id.purchase_monthly_price);
    @NonNull
    public final RelativeLayout rlYearly = find(R.id.purchase_yearly);
    @NonNull
    public final TextView tvYearlyPrice = find(R.id.purchase_yearly_price);
    @NonNull
    public final RelativeLayout rlLifetime = find(R.id.purchase_lifetime);
    @NonNull
    public final TextView tvLifetimePrice = find(R.id.purchase_lifetime_price);
    @NonNull
    public final TextView tvWatchAd = find(R.id.purchase_watch_ad);
    @NonNull
    public final TextView tvTerms = find(R.id.purchase_terms);
    @NonNull
    public final TextView tvPrivacy = find(R.id.purchase_privacy);

    private ActivityPurchaseBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places the root, for example as the
        // activity's content view.
        return new ActivityPurchaseBinding(inflater.inflate(R.layout.activity_purchase, null, false));
    }
}
