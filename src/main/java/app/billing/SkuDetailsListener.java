/*
 * Passes a SKU details answer on to the listener held by its QuerySkuDetailsTask, unchanged except
 * that a null details list becomes an empty list, so the caller never receives null details.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final QuerySkuDetailsTask task;

    public SkuDetailsListener(QuerySkuDetailsTask task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult result, @Nullable List<SkuDetails> skuDetails) {
        List<SkuDetails> listToReturn = skuDetails == null ? java.util.Collections
                .<SkuDetails>emptyList() : skuDetails;
        task.listener.onSkuDetailsResponse(result, listToReturn);
    }
}
