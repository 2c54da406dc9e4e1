/*
 * Click listener that forwards a tap on its view to the purchase guide activity's onClickIvBack,
 * so the guide screen's back behaviour stays there.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

public final class BackGuideClickListener implements View.OnClickListener {
    public final PurchaseGuideActivity activity;

    public BackGuideClickListener(PurchaseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickIvBack();
    }
}
