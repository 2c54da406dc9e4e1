/*
 * On click, logs an analytics event and shows a RateDialog. SettingRateDialogListener is then
 * attached to handle its submit and close actions.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.dialog.RateDialog;
import app.manager.StatsLogger;

public final class SettingRateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u8bc4\u4ef7", "1.0");
        RateDialog rateDialog = new RateDialog(activity);
        rateDialog.show();
        rateDialog.listener = new SettingRateDialogListener(activity);
    }

    public SettingRateClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
