/*
 * Click listener that opens the purchase screen from the page's activity, passing the fixed code
 * 35 and a null third argument.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class PurchaseClickListener implements View.OnClickListener {
    public final RenmeTiaPage page;

    @Override
    public final void onClick(View view) {
        PurchaseActivity.launch(this.page.baseActivity, 35, null);
    }

    public PurchaseClickListener(RenmeTiaPage cartoonEffectFragment) {
        this.page = cartoonEffectFragment;
    }
}
