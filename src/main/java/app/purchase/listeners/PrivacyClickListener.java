/*
 * Click listener that logs a privacy-policy event for the purchase page and then opens the privacy
 * policy through SettingActivity's helper, using the activity as context.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;

public final class PrivacyClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PrivacyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsLogger.logEvent("内购页_隐私政策", "1.0");
        SettingActivity.openPrivacyPolicy(activity);
    }
}
