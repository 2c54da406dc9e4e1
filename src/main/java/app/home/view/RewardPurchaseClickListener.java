/*
 * Click listener that launches PurchaseActivity from the reward page's activity with 1 and null,
 * the same call HomePurchaseClickListener makes.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

// Opens the purchase screen.
public final class RewardPurchaseClickListener implements View.OnClickListener {
    public final RewardPage rewardPage;

    public RewardPurchaseClickListener(final RewardPage rewardPage) {
        this.rewardPage = rewardPage;
    }

    @Override
    public final void onClick(final View view) {
        PurchaseActivity.launch(this.rewardPage.activity, 1, null);
    }
}
