package app.manager;

import android.util.Log;

import d.d.a.a.g_2;
import d.d.a.a.k_2;

import java.util.List;

public final class SkuSubsListener implements k_2 {

    public static final SkuSubsListener instance = new SkuSubsListener();

    /**
     * Subscription counterpart of the in-app listener: prices saved on field a of 0 with a list,
     * else logged.
     */
    @Override
    public final void a(g_2 billingResult, List skuDetailsList) {
        if (billingResult.a == 0 && skuDetailsList != null) {
            BillingManager.saveSkuPrices(skuDetailsList);
        } else {
            Log.e("BillingManager", "SUBS" + " onSkuDetailsResponse: " + billingResult);
        }
    }
}
