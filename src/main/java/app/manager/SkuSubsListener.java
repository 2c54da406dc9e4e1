package app.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuSubsListener implements SkuDetailsResponseListener {

    public static final SkuSubsListener instance = new SkuSubsListener();

    /**
     * Subscription counterpart of the in-app listener: prices saved on a response code of 0 with a
     * list, else logged.
     */
    @Override
    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            BillingManager.saveSkuPrices(skuDetailsList);
        } else {
            Log.e("BillingManager", "SUBS" + " onSkuDetailsResponse: " + billingResult);
        }
    }
}
