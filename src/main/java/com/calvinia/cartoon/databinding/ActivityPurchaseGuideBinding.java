/*
 * Finds the guide page's views in activity_purchase_guide as the binding is built, through
 * LayoutBinding.find. A missing id therefore fails at once with a NullPointerException naming it,
 * rather than later at first use. The private constructor leaves inflate as the only factory.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

/**
 * Views of the purchase guide page (activity_purchase_guide): the result cover, two
 * subscriptions, restore, terms and privacy.
 */
public final class ActivityPurchaseGuideBinding extends LayoutBinding {
    @NonNull
    public final RelativeLayout rootView = (RelativeLayout) getRoot();
    @NonNull
    public final ImageView ivBack = find(R.id.purchase_back);
    @NonNull
    public final TextView tvRestore = find(R.id.purchase_restore);
    @NonNull
    public final RelativeLayout coverContainer = find(R.id.purchase_cover_container);
    @NonNull
    public final ImageView ivCover = find(R.id.purchase_cover);
    @NonNull
    public final RelativeLayout rlYearly = find(R.id.purchase_yearly);
    @NonNull
    public final TextView tvYearlyPrice = find(R.id.purchase_yearly_price);
    @NonNull
    public final RelativeLayout rlMonthly = find(R.id.purchase_monthly);
    @NonNull
    public final TextView tvMonthlyPrice = find(R.id.purchase_monthly_price);
    @NonNull
    public final TextView tvTerms = find(R.id.purchase_terms);
    @NonNull
    public final TextView tvPrivacy = find(R.id.purchase_privacy);

    private ActivityPurchaseGuideBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, with no parent, and wrapped in a new binding; the caller
        // decides where it goes.
        return new ActivityPurchaseGuideBinding(inflater.inflate(R.layout.activity_purchase_guide, null, false));
    }
}
