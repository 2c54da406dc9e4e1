/*
 * Ad-reward callback that marks the reward as earned on the purchase screen by setting its
 * hasGetReward flag, which later code reads.
 */
package app.purchase.listeners;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import ads.core.reward.RewardCallback;

public class AdRewardCallback implements RewardCallback {

    public final PurchaseActivity activity;

    public AdRewardCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReward() {
        activity.hasGetReward = true;
    }
}
