/*
 * Handles a permission result. On grant it sets the page's isTopReached flag and runs the pending
 * click action if one is stored. On denial it calls the activity's onPermissionDenied.
 */
package app.home.view;

import d.m.a.util.PermissionHelper;

public class OnResultCallback implements PermissionHelper.PermissionCallback {
    public final RewardPage.Holder owner;

    public OnResultCallback(RewardPage.Holder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            owner.page.isTopReached = true;
            if (owner.page.pendingClickAction != null) {
                owner.page.pendingClickAction.run();
            }
        } else {
            owner.page.activity.onPermissionDenied();
        }
    }
}
