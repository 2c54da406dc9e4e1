/*
 * Click listener that logs a terms-of-use event for the purchase page and then opens the terms of
 * use through SettingActivity's helper.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;

public final class TermsClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public TermsClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsLogger.logEvent("内购页_使用条款", "1.0");
        SettingActivity.openTermsOfUse(activity);
    }
}
