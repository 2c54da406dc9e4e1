package com.calvinia.cartoon.feature.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPurchaseBinding;
import com.calvinia.cartoon.view.loopscrollviewpager.ViewPagerAdapter;

import app.ads.reward.RewardedAdManager;
import app.dialog.ConfirmDialog;
import app.dialog.ExitDialog;
import app.manager.BillingManager;
import app.purchase.listeners.AdWatchCallback;
import app.purchase.listeners.BackClickListener;
import app.purchase.listeners.BuyClickListener;
import app.purchase.listeners.DismissAndFinishRunnable;
import app.purchase.listeners.FinishWithResultRunnable;
import app.purchase.listeners.NextPageClickListener;
import app.purchase.listeners.PrevPageClickListener;
import app.purchase.listeners.PrivacyClickListener;
import app.purchase.listeners.RestoreClickListener;
import app.purchase.listeners.ShowRateDialogRunnable;
import app.purchase.listeners.TermsClickListener;
import app.purchase.listeners.WatchAdClickListener;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 内购页：功能轮播、月订阅 / 年订阅 / 3年买断三个商品、恢复购买，模板页进入时还可以看广告解锁一次。
 * Opened with start/launch or through a result launcher with the extra "sourceFromType". It
 * closes by itself once the user has VIP access (bought or restored) or has watched a rewarded
 * ad; the result is RESULT_OK with the extra "hasGetReward". Leaving otherwise gives no result.
 */
public class PurchaseActivity extends BasePurchaseActivity {

    public static final String MONTHLY_SKU = BillingManager.monthlySkus.get(0);
    public static final String YEARLY_SKU = BillingManager.yearlySkus.get(0);
    public static final String LIFETIME_SKU = BillingManager.lifetimeSkus.get(0);

    /**
     * Entry points whose callers let a template be used once when hasGetReward comes back: local
     * (3), server (5), combined (7) and animated (18) templates. Only these offer the ad.
     */
    public static final int[] AD_UNLOCK_PAGES = {3, 5, 7, 18};

    public ActivityPurchaseBinding binding;
    /** third argument of start/launch; callers pass null or "" */
    public String extraInfo;
    /** set once a rewarded ad has been watched to the end */
    public boolean hasGetReward;
    /** the result has been posted */
    public boolean resultPosted;

    public static void start(Activity activity, int sourceFromType, String extraInfo) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra("sourceFromType", sourceFromType);
        intent.putExtra("extraInfo", extraInfo);
        activity.startActivity(intent);
    }

    /**
     * Same as start; callers use both names.
     */
    public static void launch(Activity activity, int sourceFromType, String extraInfo) {
        start(activity, sourceFromType, extraInfo);
    }

    public static boolean isAdUnlockPage(int fromPage) {
        for (int page : AD_UNLOCK_PAGES) {
            if (page == fromPage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a rewarded ad; AdWatchCallback sets hasGetReward when it is watched to the end, and
     * onResume then closes the page with the reward.
     */
    public static void watchRewardAd(PurchaseActivity activity) {
        RewardedAdManager manager = RewardedAdManager.INSTANCE;
        if (manager.context == null) {
            manager.context = activity.getApplicationContext();
        }
        if (!manager.showAd(activity, new AdWatchCallback(activity))) {
            ToastUtil.showToast(R.string.purchase_ad_not_ready);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        extraInfo = getIntent().getStringExtra("extraInfo");
        if (savedInstanceState != null) {
            hasGetReward = savedInstanceState.getBoolean("hasGetReward", false);
        }

        // 功能轮播
        ViewPagerAdapter adapter = new ViewPagerAdapter(new ArrayList<String>());
        adapter.layoutRes = R.layout.item_purchase_banner;
        adapter.imageResIds = new ArrayList<>(Arrays.asList(
                R.drawable.purchase_banner_1, R.drawable.purchase_banner_2, R.drawable.purchase_banner_3));
        binding.viewPager.setAdapter(adapter);
        binding.ivPrev.setOnClickListener(new PrevPageClickListener(this));
        binding.ivNext.setOnClickListener(new NextPageClickListener(this));

        binding.ivBack.setOnClickListener(new BackClickListener(this));
        binding.tvRestore.setOnClickListener(new RestoreClickListener(this));
        binding.tvTerms.setOnClickListener(new TermsClickListener(this));
        binding.tvPrivacy.setOnClickListener(new PrivacyClickListener(this));

        binding.rlMonthly.setOnClickListener(new BuyClickListener(this, MONTHLY_SKU, "subs"));
        binding.rlYearly.setOnClickListener(new BuyClickListener(this, YEARLY_SKU, "subs"));
        binding.rlLifetime.setOnClickListener(new BuyClickListener(this, LIFETIME_SKU, "inapp"));

        binding.tvWatchAd.setVisibility(isAdUnlockPage(fromPage) ? View.VISIBLE : View.GONE);
        binding.tvWatchAd.setOnClickListener(new WatchAdClickListener(this));

        updatePrices();
    }

    /**
     * Prices come from the SKU details saved at start-up, else the defaults.
     */
    public void updatePrices() {
        binding.tvMonthlyPrice.setText(getString(R.string.purchase_price_month, BillingManager.getMonthlyPrice(true)));
        binding.tvYearlyPrice.setText(getString(R.string.purchase_price_year, BillingManager.getYearlyPrice(true)));
        binding.tvLifetimePrice.setText(getString(R.string.purchase_price_one_time,
                BillingManager.getPrice(LIFETIME_SKU, "$19.99")));
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePrices();
        binding.viewPager.startAutoScroll();
        // back from the ad, or VIP from elsewhere
        if (hasGetReward || BillingManager.hasVipAccess()) {
            finishWithResult();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.viewPager.stopAutoScroll();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasGetReward", hasGetReward);
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    /**
     * A template page without a reward asks before leaving and offers the ad; otherwise the page
     * closes without a result.
     */
    public void onClickIvBack() {
        if (isAdUnlockPage(fromPage) && !hasGetReward && !BillingManager.hasVipAccess()) {
            final ExitDialog dialog = new ExitDialog(this);
            dialog.setTitleText(getString(R.string.purchase_exit_title));
            dialog.setMessageText(getString(R.string.purchase_exit_message));
            dialog.setLeftButton(getString(R.string.purchase_exit_leave), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(ConfirmDialog d, int which) {
                    new DismissAndFinishRunnable(PurchaseActivity.this, dialog).run();
                }
            });
            dialog.setRightButton(getString(R.string.watch_ad), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(ConfirmDialog d, int which) {
                    d.dismiss();
                    watchRewardAd(PurchaseActivity.this);
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * RESULT_OK with hasGetReward, once.
     */
    @Override
    public void finishWithResult() {
        if (resultPosted) {
            return;
        }
        resultPosted = true;
        binding.getRoot().post(new FinishWithResultRunnable(this));
    }

    /**
     * Callback of a rating prompt: after the user has rated, the thanks dialog is shown a moment
     * later (ShowRateDialogRunnable checks that the page is still open).
     */
    public static class RateCallback {
        public final PurchaseActivity activity;

        public RateCallback(PurchaseActivity activity) {
            this.activity = activity;
        }

        public void onRated() {
            ThreadUtil.runDelayedOnMain(new ShowRateDialogRunnable(this), 500L);
        }
    }
}
