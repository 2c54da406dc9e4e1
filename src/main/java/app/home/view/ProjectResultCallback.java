/*
 * Handles the result of a screen launched before a project action. VIP users go on to
 * owner.onProjectAction whatever came back. Other users go on only if the result intent carries
 * hasGetReward set to true, and that value is stored in owner.isPurchased.
 */
package app.home.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import app.manager.BillingManager;

public final class ProjectResultCallback implements ActivityResultCallback {
    public final HomeProjectsView owner;

    public ProjectResultCallback(HomeProjectsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult aResult = (ActivityResult) result;
        Objects.requireNonNull(owner);
        if (!BillingManager.hasVipAccess()) {
            if (aResult == null || aResult.getData() == null) {
                // 用户没买，也没激励，啥也不干
            } else {
                // A missing extra reads as false, so isPurchased is reset to false and no action
                // runs.
                owner.isPurchased = aResult.getData().getBooleanExtra("hasGetReward", false);
                if (owner.isPurchased) {
                    owner.onProjectAction();
                }
            }
        } else {
            // 会员任意状态，直接走这
            owner.onProjectAction();
        }
    }
}
