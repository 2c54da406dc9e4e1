package app.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuInappListener implements SkuDetailsResponseListener {

    public static final SkuInappListener instance = new SkuInappListener();

    /**
     * A response code of 0 with a non-null list saves the prices; any other result is only logged.
     */
    @Override
    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            BillingManager.saveSkuPrices(skuDetailsList);
        } else {
            Log.e("BillingManager", "INAPP" + " onSkuDetailsResponse: " + billingResult);
        }
    }
}
