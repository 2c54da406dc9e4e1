/*
 * Shows the subscription guide with two subscription buttons (yearly and monthly), restore, terms
 * and privacy links, and a cover that loads after layout. Prices are refreshed in onCreate and
 * again on every onResume. Each resume also checks VIP access, and finishWithResult closes the
 * page at most once with RESULT_OK.
 */
package com.calvinia.cartoon.feature.purchase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPurchaseGuideBinding;

import app.manager.BillingManager;
import app.purchase.listeners.BackGuideClickListener;
import app.purchase.listeners.BuyClickListener;
import app.purchase.listeners.LoadCoverRunnable;
import app.purchase.listeners.PrivacyGuideClickListener;
import app.purchase.listeners.RestoreGuideClickListener;
import app.purchase.listeners.TermsGuideClickListener;

/**
 * 结果引导内购页：上传完成后展示结果封面（"imagePath"，或动态模板的 "project"），引导订阅。
 * Opened through a result launcher with "sourceFromType". Once the user has VIP access (bought or
 * restored) it closes with RESULT_OK and hasGetReward false; leaving otherwise gives no result.
 */
public class PurchaseGuideActivity extends BasePurchaseActivity {

    /**
     * Index 1 of each SKU list, so the guide sells different monthly and yearly products from
     * PurchaseActivity, which takes index 0.
     */
    public static final String MONTHLY_SKU = BillingManager.monthlySkus.get(1);
    public static final String YEARLY_SKU = BillingManager.yearlySkus.get(1);

    public ActivityPurchaseGuideBinding binding;
    /** the result has been set */
    public boolean resultSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new BackGuideClickListener(this));
        binding.tvRestore.setOnClickListener(new RestoreGuideClickListener(this));
        binding.tvTerms.setOnClickListener(new TermsGuideClickListener(this));
        binding.tvPrivacy.setOnClickListener(new PrivacyGuideClickListener(this));
        binding.rlYearly.setOnClickListener(new BuyClickListener(this, YEARLY_SKU, "subs"));
        binding.rlMonthly.setOnClickListener(new BuyClickListener(this, MONTHLY_SKU, "subs"));

        // 封面在布局完成后按宽度设为正方形再加载
        binding.coverContainer.post(new LoadCoverRunnable(this));

        updatePrices();
    }

    /**
     * Runs on create and on each resume, so prices that arrive after the page opened are shown
     * when the user comes back.
     */
    public void updatePrices() {
        binding.tvYearlyPrice.setText(getString(R.string.purchase_price_year, BillingManager.getYearlySubPrice(true)));
        binding.tvMonthlyPrice.setText(getString(R.string.purchase_price_month, BillingManager.getMonthlySubPrice(true)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePrices();
        // Catches a purchase or restore that completed while the page was paused, since the check
        // runs on every return to the foreground.
        if (BillingManager.hasVipAccess()) {
            finishWithResult();
        }
    }

    /**
     * No setResult here, so the caller's launcher gets RESULT_CANCELED.
     */
    public void onClickIvBack() {
        finish();
    }

    @Override
    public void finishWithResult() {
        // onResume can run again before finish takes effect, and this flag stops a second
        // setResult and finish.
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
