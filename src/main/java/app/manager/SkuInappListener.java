package app.manager;

import android.util.Log;

import d.d.a.a.g_2;
import d.d.a.a.k_2;

import java.util.List;

public final class SkuInappListener implements k_2 {

    public static final SkuInappListener instance = new SkuInappListener();

    /**
     * Field a equal to 0 with a non-null list saves the prices; any other result is only logged.
     */
    @Override
    public final void a(g_2 billingResult, List skuDetailsList) {
        if (billingResult.a == 0 && skuDetailsList != null) {
            BillingManager.saveSkuPrices(skuDetailsList);
        } else {
            Log.e("BillingManager", "INAPP" + " onSkuDetailsResponse: " + billingResult);
        }
    }
}
