package com.calvinia.cartoon.feature.purchase;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.event.PurchaseEvent;
import app.manager.BillingManager;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the purchase page and the result guide page share: the page they were opened from, restore,
 * and closing with a result (finishWithResult) once a PurchaseEvent leaves the user with VIP access.
 */
public abstract class BasePurchaseActivity extends BaseActivity {

    /** sourceFromType: where the page was opened from */
    public int fromPage;
    /** a restore query is running */
    public boolean restoring;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage = getIntent().getIntExtra("sourceFromType", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Closes the page with its result, once. */
    public abstract void finishWithResult();

    /**
     * Restore: asks Google Play for the owned purchases; the answer arrives as a PurchaseEvent.
     */
    public void restorePurchase() {
        if (!app.billing.BillingManager.getInstance().restorePurchases()) {
            ToastUtil.showToast(R.string.purchase_restore_unavailable);
            return;
        }
        restoring = true;
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PurchaseEvent event) {
        if (restoring && event.code != PurchaseEvent.PURCHASE_COMPLETE) {
            restoring = false;
            dismissLoading();
            toastRestoreAnswer(event);
        }
        if (BillingManager.hasVipAccess()) {
            finishWithResult();
        }
    }

    /**
     * Tells the user how a restore ended: Play unreachable, VIP restored, or nothing owned.
     */
    public static void toastRestoreAnswer(PurchaseEvent event) {
        if (event.code == PurchaseEvent.QUERY_FAILED) {
            ToastUtil.showToast(R.string.purchase_restore_unavailable);
        } else if (BillingManager.hasVipAccess()) {
            ToastUtil.showToast(R.string.purchase_restore_success);
        } else {
            ToastUtil.showToast(R.string.purchase_restore_none);
        }
    }
}
