/*
 * Click listener that forwards a tap on its view to the purchase activity's onClickIvBack, so the
 * back behaviour stays in the activity.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public BackClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickIvBack();
    }
}
