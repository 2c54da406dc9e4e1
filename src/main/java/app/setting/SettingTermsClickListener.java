/*
 * On click, logs an analytics event with value 1.0 and opens the terms of use through
 * SettingActivity.openTermsOfUse with the held activity.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;

public final class SettingTermsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u4f7f\u7528\u6761\u4f8b", "1.0");
        SettingActivity.openTermsOfUse(activity);
    }

    public SettingTermsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
