/*
 * On click, logs an analytics event with value 1.0 and opens the privacy policy through
 * SettingActivity.openPrivacyPolicy with the held activity.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;

public final class SettingPrivacyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u9690\u79c1\u653f\u7b56", "1.0");
        SettingActivity.openPrivacyPolicy(activity);
    }

    public SettingPrivacyClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
