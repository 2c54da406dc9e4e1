/*
 * Handles the activity result delivered to the reward page. With VIP access the page unlocks
 * immediately. Without it, the page unlocks only when the returned intent carries hasGetReward set
 * to true. Unlocking sets isTopReached and runs pendingClickAction if one is set.
 */
package app.home.view;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.manager.BillingManager;

public class RewardResultCallback implements ActivityResultCallback {
    public final RewardPage rewardPage;

    public RewardResultCallback(RewardPage rewardPage) {
        this.rewardPage = rewardPage;
    }

    @Override
    public void onActivityResult(Object obj2) {
        Intent intent = (Intent) obj2;
        if (!BillingManager.hasVipAccess()) {
            if (intent != null) {
                // hasGetReward defaults to false when absent. A null intent leaves isRefreshing
                // unchanged.
                this.rewardPage.isRefreshing =
                    intent.getBooleanExtra("hasGetReward", false);
                if (this.rewardPage.isRefreshing) {
                    this.rewardPage.isTopReached = true;
                    if (this.rewardPage.pendingClickAction != null) {
                        this.rewardPage.pendingClickAction.run();
                    }
                }
            }
        } else {
            this.rewardPage.isTopReached = true;
            if (this.rewardPage.pendingClickAction != null) {
                this.rewardPage.pendingClickAction.run();
            }
        }
    }
}
