/*
 * Handles the purchase page's watch-ad button by passing its activity to the static
 * PurchaseActivity.watchRewardAd; the clicked view is not used.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

/**
 * The "watch an ad" button of the purchase page.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public WatchAdClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PurchaseActivity.watchRewardAd(activity);
    }
}
