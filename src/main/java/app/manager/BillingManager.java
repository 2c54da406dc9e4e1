/*
 * Holds the VIP flags and unlocked skus in static fields, and stores them and the cached store
 * prices in a private SharedPreferences file. It also forwards purchase requests to
 * app.billing.BillingManager. init must run before anything else, since every preferences call
 * goes through appContext. It restores the saved state, applies an active free trial, then starts
 * billing setup on the shared executor. Purchase results update the static state through
 * onVipPurchaseSuccess and onVipPurchaseFail and post EventBus PurchaseEvents. They are written to
 * disk only when saveState is called.
 */
package app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.calvinia.cartoon.R;

import app.billing.PurchaseRunnable;
import app.event.PurchaseEvent;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager {
    private static final String TAG = "BillingManager";
    private static final String SP_NAME = "ToonHub";

    // -------------------------------------------------------------------------------

    public static final List<String> monthlySkus = Arrays.asList(
            "com.calvinia.cartoon.monthly",
            "com.calvinia.cartoon.monthlysubscription2022"
    );

    public static final List<String> yearlySkus = Arrays.asList(
            "com.calvinia.cartoon.yearly",
            "com.calvinia.cartoon.yearlysubscription2022"
    );

    /**
     * Filled in the static block with the monthly skus and then the yearly ones. allSkus then
     * appends the lifetime skus after them.
     */
    public static final List<String> allSubscriptionSkus = new ArrayList<>();

    public static final List<String> lifetimeSkus = Arrays.asList(
            "com.calvinia.cartoon.onetimefor3years",
            "com.calvinia.cartoon.onetimepurchasefor3years2022"
    );

    public static final List<String> allSkus = new ArrayList<>();

    static {
        allSubscriptionSkus.addAll(monthlySkus);
        allSubscriptionSkus.addAll(yearlySkus);
        allSkus.addAll(allSubscriptionSkus);
        allSkus.addAll(lifetimeSkus);
    }

    /**
     * init replaces this set with a mutable copy of the saved set, and saveState writes it back.
     */
    public static Set<String> unlockedSkus = new HashSet<>();

    /**
     * sessionVip is reset to false by init and never saved. isVip is restored from and saved to
     * preferences. hasVipAccess is true when either is set.
     */
    public static boolean sessionVip = false;
    public static boolean isVip = false;

    // -------------------------------------------------------------------------------

    public static volatile Context appContext;

    public static void init(Context context) {
        appContext = context;
        sessionVip = false;

        // App启动时，加载网络暂存的数据
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The current isVip value is the default when nothing has been saved yet.
        isVip = sp.getBoolean("isVip", isVip);
        // copy, the set returned by SharedPreferences must not be modified
        unlockedSkus = new HashSet<>(sp.getStringSet("packUnlockSkus", unlockedSkus));

        // 判断于free trial
        checkFreeTrial();

        // Billing setup runs on the executor, so the state restored above is usable before the
        // billing connection is ready.
        ThreadUtil.executor.execute(new BillingInitTask(context));

    }

    /**
     * Each sku's display price is stored under the sku id itself. Its currency code, price in
     * micros and free trial period are stored under suffixed keys, which getPrice, getPriceMicros
     * and getFreeTrialPeriod read back.
     */
    public static void saveSkuPrices(List<SkuDetails> skuDetails) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        for (SkuDetails skuDetail : skuDetails) {
            editor.putString(skuDetail.getSku(), skuDetail.getPrice());
            editor.putString(skuDetail.getSku() + "_code", skuDetail.getPriceCurrencyCode());
            editor.putLong(skuDetail.getSku() + "_micros", skuDetail.getPriceAmountMicros());
            editor.putString(skuDetail.getSku() + "_free_trial", skuDetail.getFreeTrialPeriod());
        }
        editor.apply();
    }

    public static String getFreeTrialPeriod(String sku) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when saveSkuPrices has stored nothing for this sku.
        return sp.getString(sku + "_free_trial", "");
    }

    // 判断并修正free trial
    public static boolean checkFreeTrial() {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The trial counts only while state is 1. This method can set isVip to true but never
        // clears it, and it does not save the flag.
        int freeTrialState = sp.getInt("free_trial", 0);
        long freeTrialTime = sp.getLong("free_trial_time", 0);
        int vipFreeDays = sp.getInt("vip_free_days", 0);
        if (freeTrialState == 1) {
            long now = System.currentTimeMillis();
            // Integer division keeps whole days only. For example, a trial started 2.5 days ago
            // with 3 free days gives d = 2, so isVip becomes true.
            long d = (now - freeTrialTime) / 1000 / 3600 / 24;
            if (d < vipFreeDays) {
                isVip = true;
                return true;
            }
        }
        return false;
    }


    public static boolean isVip() {
        return isVip;
    }

    public static boolean hasVipAccess() {
        return sessionVip || isVip;
    }

    /**
     * apply() writes to disk in the background. The static fields already hold the current values.
     */
    public static void saveState() {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isVip", isVip);
        editor.putStringSet("packUnlockSkus", unlockedSkus);
        editor.apply();
    }

    public static void purchase(Activity activity, String sku, String skuType) {
        app.billing.BillingManager billingManager = app.billing.BillingManager.getInstance();
        // Shows a failure toast and returns when billing is not connected yet, for example before
        // the init task has finished.
        if (billingManager.billingClient == null || !billingManager.billingClient.isReady()) {
            ToastUtil.showToast(activity.getResources().getString(R.string.purchase_failed));
            return;
        }
        if (TextUtils.isEmpty(sku)) {
            Log.e(TAG, "purchase failed! sku is null");
            return;
        }

        // The sku and type are recorded on the billing manager before the request is queued, so
        // they are set by the time PurchaseRunnable runs.
        billingManager.pendingSku = sku;
        billingManager.pendingSkuType = skuType;
        billingManager.pendingConsume = false;
        billingManager.executeServiceRequest(new PurchaseRunnable(
                billingManager,
                skuType,
                sku,
                activity
        ));
    }

    // -------------------------------------------------------------------------------

    public static String getPrice(@NonNull String sku, @NonNull String defVal) {
        // Returns the formatted price stored by saveSkuPrices, or defVal before any store details
        // have been saved.
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(sku, defVal);
    }

    public static long getPriceMicros(String sku, long defVal) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(sku + "_micros", defVal);
    }

    public static String getMonthlyPrice(boolean withPeriod) {
        // Both branches read the same key with the same default. The literal is returned only
        // until store prices have been saved.
        return withPeriod
                ? getPrice("com.calvinia.cartoon.monthly", "$4.99")
                : getPrice("com.calvinia.cartoon.monthly", "$4.99");
    }

    public static String getYearlyPrice(boolean withPeriod) {
        return withPeriod
                ? getPrice("com.calvinia.cartoon.yearly", "$14.99")
                : getPrice("com.calvinia.cartoon.yearly", "$14.99");
    }

    // month sub price
    public static String getMonthlySubPrice(boolean withPeriod) {
        return withPeriod
                ? getPrice("com.calvinia.cartoon.monthlysubscription2022", "$3.99")
                : getPrice("com.calvinia.cartoon.monthlysubscription2022", "$3.99");
    }

    // year sub price
    public static String getYearlySubPrice(boolean withPeriod) {
        return withPeriod
                ? getPrice("com.calvinia.cartoon.yearlysubscription2022", "$9.99")
                : getPrice("com.calvinia.cartoon.yearlysubscription2022", "$9.99");
    }


    // -------------------------------------------------------------------------------

    public static void onVipPurchaseSuccess(String sku) {
        // Changes state in memory only. BillingPurchaseListener calls saveState afterwards to keep
        // it across restarts.
        Log.d(TAG, "onVipPurchaseSuccess:" + sku);

        isVip = true;
        unlockedSkus.add(sku);
        EventBus.getDefault().post(new PurchaseEvent(1000));
    }

    public static void onVipPurchaseFail(String sku, boolean isConsumeFail) {
        Log.d(TAG, "onVipPurchaseFail:" + sku);

        // A consume failure still grants VIP and posts the same event code as a success. Any other
        // failure posts ToastRunnable2 to the main thread with no delay.
        if (isConsumeFail) {
            isVip = true;
            EventBus.getDefault().post(new PurchaseEvent(1000));
        } else {
            ThreadUtil.runDelayedOnMain(ToastRunnable2.INSTANCE, 0L);
        }
    }

    // -------------------------------------------------------------------------------

}
