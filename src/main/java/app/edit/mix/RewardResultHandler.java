/*
 * Result callback for the guide and purchase pages launched from ApplyFilterRunnable. It clears
 * hasEnteredPurchase, then opens the local editor when a project exists and the user has VIP
 * access, earned a reward, or chose a free item; in every other case the upload page finishes.
 */
package app.edit.mix;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.manager.BillingManager;

/**
 * 购买引导 / 购买页返回：会员、看过激励广告（hasGetReward）或免费模板进入本地编辑页，
 * 否则关闭上传页
 */
public class RewardResultHandler implements ActivityResultCallback<Intent> {
    public final ZendaRaUploadActivity activity;

    public RewardResultHandler(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Intent result) {
        activity.hasEnteredPurchase = false;
        if (activity.project == null) {
            activity.finish();
            return;
        }
        if (BillingManager.hasVipAccess()) {
            ZendaRaUploadActivity.openLocalEditor(activity);
            return;
        }
        // A null result keeps the earlier hasGetReward value instead of clearing it.
        if (result != null) {
            activity.hasGetReward = result.getBooleanExtra("hasGetReward", false);
        }
        if (activity.hasGetReward || activity.mixItem.pro != 1) {
            ZendaRaUploadActivity.openLocalEditor(activity);
        } else {
            activity.finish();
        }
    }
}
