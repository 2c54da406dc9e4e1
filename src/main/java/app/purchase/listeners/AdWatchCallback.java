/*
 * Rewarded-ad listener for the purchase screen. When the reward is earned it sets the activity's
 * hasGetReward flag, and when the ad closes it reads that flag. With the flag set, closing logs a
 * completion event chosen by the activity's fromPage value. Without it, closing logs a back-out
 * event and shows a tip dialog that offers to skip or to watch again.
 */
package app.purchase.listeners;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.ads.reward.RewardedAdListener;
import app.dialog.AdTipDialog;
import app.manager.StatsLogger;

public class AdWatchCallback implements RewardedAdListener {

    public final PurchaseActivity activity;

    public AdWatchCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The flag is set by onUserEarnedReward, so whether that runs before this close decides
        // the branch; fromPage values other than 3, 5, 7 and 18 log nothing here.
        if (activity.hasGetReward) {
            if (activity.fromPage == 3) {
                StatsLogger.logTemplateEvent("本地付费模板编辑页_广告完成", "1.0");
            } else if (activity.fromPage == 5) {
                StatsLogger.logTemplateEvent("服务器付费模板编辑页_广告完成", "1.0");
            } else if (activity.fromPage == 7) {
                StatsLogger.logTemplateEvent("组合型付费模板编辑页_广告完成", "1.2");
            } else if (activity.fromPage == 18) {
                StatsLogger.logTemplateEvent("动态付费模板编辑页_看广告_广告完成", "1.7");
            }
        } else {
            if (activity.fromPage == 3) {
                StatsLogger.logTemplateEvent("本地付费模板编辑页_广告页_返回", "1.0");
            } else if (activity.fromPage == 5) {
                StatsLogger.logTemplateEvent("服务器付费模板编辑页_看广告_返回", "1.0");
                // Page 5 is the only source that logs a second, reminder-dialog event on backing
                // out.
                StatsLogger.logTemplateEvent("服务器付费模板编辑页_看广告_返回_提醒弹窗", "1.0");
            } else if (activity.fromPage == 7) {
                StatsLogger.logTemplateEvent("组合型付费模板编辑页_看广告_返回", "1.2");
            } else if (activity.fromPage == 18) {
                StatsLogger.logTemplateEvent("动态付费模板编辑页_看广告_返回", "1.7");
            }

            // The dialog is shown on every close without the reward, whatever fromPage is.
            AdTipDialog dialog = new AdTipDialog(activity);
            dialog.setTexts(activity.getString(R.string.unlock_failed), activity.getString(R.string.skip), activity.getString(R.string.watch_ad));
            dialog.callback = new AdTipDialog.Callback() {
                @Override
                public void onCancel(AdTipDialog dialog) {
                    dialog.dismiss();
                    // Any fromPage other than 3, including 7 and 18, logs the same event here as
                    // page 5.
                    if (activity.fromPage == 3) {
                        StatsLogger.logTemplateEvent("本地付费模板编辑页_看广告_返回_不看", "1.0");
                    } else {
                        StatsLogger.logTemplateEvent("服务器付费模板编辑页_看广告_返回_不看", "1.0");
                    }
                }

                @Override
                public void onConfirm(AdTipDialog dialog) {
                    dialog.dismiss();
                    // Confirming asks the activity to start another rewarded ad after the dialog
                    // is dismissed.
                    PurchaseActivity.watchRewardAd(activity);

                    if (activity.fromPage == 3) {
                        StatsLogger.logTemplateEvent("本地付费模板编辑页_看广告_返回_重新看", "1.0");
                    } else {
                        StatsLogger.logTemplateEvent("服务器付费模板编辑页_看广告_返回_继续看", "1.0");
                    }
                }
            };
            dialog.show();
        }
    }

    @Override
    public void onUserEarnedReward() {
        // Only sets the flag; the logging and the dialog wait for onAdClosed.
        activity.hasGetReward = true;
    }
}
