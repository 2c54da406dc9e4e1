/*
 * Handles a purchase reported by the billing layer by routing its first sku by sku type. Lifetime
 * in-app skus and subscriptions go through BillingManager.onVipPurchaseSuccess. Other in-app skus
 * are added to the unlocked set and announced with a PackPurchaseEvent. Every purchase then posts
 * PurchaseEvent(1001) and saves BillingManager's state.
 */
package app.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import app.event.PackPurchaseEvent;
import app.event.PurchaseEvent;

import org.greenrobot.eventbus.EventBus;

public final class BillingPurchaseListener implements app.billing.BillingManager.PurchaseListener {

    @Override
    public void onPurchase(@NonNull Purchase purchase, String skuType) {

        // 以下逻辑本质上是，检测到purchase，就表示成功，再解锁功能。非法用户也能解锁。
        String sku = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);

        if ("inapp".equals(skuType)) {  // 一次性消费

            if (BillingManager.lifetimeSkus.contains(sku)) {  // 终生vip

                BillingManager.onVipPurchaseSuccess(sku);

            } else { // 内购（解锁）

                Log.d("BillingManager", "onPackPurchaseSuccess:" + sku);
                BillingManager.unlockedSkus.add(sku);
                EventBus.getDefault().post(new PackPurchaseEvent(sku));
            }

        } else if ("subs".equals(skuType)) { // 月，年订阅

            BillingManager.onVipPurchaseSuccess(sku);

        }

        // Posted and saved for any skuType, including types that match neither branch.
        EventBus.getDefault().post(new PurchaseEvent(1001));
        BillingManager.saveState();

    }
}
