/*
 * Click listener that opens the purchase screen from the home projects view's activity, passing 1
 * and a null third argument to PurchaseActivity.launch.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class HomePurchaseClickListener implements View.OnClickListener {
    public final HomeProjectsView homeTab;

    public HomePurchaseClickListener(final HomeProjectsView homeTab) {
        this.homeTab = homeTab;
    }

    @Override
    public final void onClick(final View view) {
        PurchaseActivity.launch(this.homeTab.activity, 1, null);
    }
}
