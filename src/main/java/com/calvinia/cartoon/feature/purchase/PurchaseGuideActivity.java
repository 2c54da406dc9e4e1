package com.calvinia.cartoon.feature.purchase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPurchaseGuideBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.event.PurchaseEvent;
import app.manager.BillingManager;
import app.purchase.listeners.BackGuideClickListener;
import app.purchase.listeners.BuyClickListener;
import app.purchase.listeners.LoadCoverRunnable;
import app.purchase.listeners.PrivacyGuideClickListener;
import app.purchase.listeners.RestoreGuideClickListener;
import app.purchase.listeners.TermsGuideClickListener;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结果引导内购页：上传完成后展示结果封面（"imagePath"，或动态模板的 "project"），引导订阅。
 * Opened through a result launcher with "sourceFromType". Once the user has VIP access (bought or
 * restored) it closes with RESULT_OK and hasGetReward false; leaving otherwise gives no result.
 */
public class PurchaseGuideActivity extends BaseActivity {

    public static final String MONTHLY_SKU = BillingManager.monthlySkus.get(1);
    public static final String YEARLY_SKU = BillingManager.yearlySkus.get(1);

    public ActivityPurchaseGuideBinding binding;
    public int fromPage;
    /** a restore query is running */
    public boolean restoring;
    /** the result has been set */
    public boolean resultSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromPage = getIntent().getIntExtra("sourceFromType", 0);

        binding.ivBack.setOnClickListener(new BackGuideClickListener(this));
        binding.tvRestore.setOnClickListener(new RestoreGuideClickListener(this));
        binding.tvTerms.setOnClickListener(new TermsGuideClickListener(this));
        binding.tvPrivacy.setOnClickListener(new PrivacyGuideClickListener(this));
        binding.rlYearly.setOnClickListener(new BuyClickListener(this, YEARLY_SKU, "subs"));
        binding.rlMonthly.setOnClickListener(new BuyClickListener(this, MONTHLY_SKU, "subs"));

        // 封面在布局完成后按宽度设为正方形再加载
        binding.coverContainer.post(new LoadCoverRunnable(this));

        updatePrices();
        EventBus.getDefault().register(this);
    }

    public void updatePrices() {
        binding.tvYearlyPrice.setText(getString(R.string.purchase_price_year, BillingManager.getYearlySubPrice(true)));
        binding.tvMonthlyPrice.setText(getString(R.string.purchase_price_month, BillingManager.getMonthlySubPrice(true)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePrices();
        if (BillingManager.hasVipAccess()) {
            finishWithResult();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClickIvBack() {
        finish();
    }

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
            PurchaseActivity.toastRestoreAnswer(event);
        }
        if (BillingManager.hasVipAccess()) {
            finishWithResult();
        }
    }

    public void finishWithResult() {
        if (resultSet) {
            return;
        }
        resultSet = true;
        Intent intent = new Intent();
        intent.putExtra("hasGetReward", false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
