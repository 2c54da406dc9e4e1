/*
 * Opens the settings delete confirmation. It logs an analytics event, then shows a ConfirmDialog
 * that can be cancelled by touching outside. Confirm is wired to SettingDeleteConfirmListener and
 * cancel to SettingDeleteCancelListener.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class SettingDeleteClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u5220\u9664\u4e0a\u4f20\u7167\u7247", "1.0");
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.confirmListener = new SettingDeleteConfirmListener(activity);
        confirmDialog.cancelListener = new SettingDeleteCancelListener(activity);
        confirmDialog.show();
    }

    public SettingDeleteClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
