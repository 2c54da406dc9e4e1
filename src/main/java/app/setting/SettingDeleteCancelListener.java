/*
 * Cancel handler for the settings delete confirmation: logs an analytics event with value 1.0 and
 * dismisses the dialog without deleting anything.
 */
package app.setting;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public class SettingDeleteCancelListener implements ConfirmDialog.Listener {
    public SettingDeleteCancelListener(SettingActivity settingActivity) {
    }

    @Override // app.dialog.ConfirmDialog.Listener
    public void onClick(ConfirmDialog confirmDialog) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u5220\u9664\u4e0a\u4f20\u7167\u7247_\u5f39\u7a97\u53d6\u6d88", "1.0");
        confirmDialog.dismiss();
    }
}
