/*
 * Shows a LoadingDialog3 with the fixed message Deleted and a 1000 argument to show;
 * SettingDeleteConfirmListener posts it 5000 ms after a deletion starts.
 */
package app.setting;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.dialog.LoadingDialog3;

public final class SettingDeletedToastTask implements Runnable {
    public final SettingActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        LoadingDialog3 dialog = new LoadingDialog3(activity);
        dialog.message = "Deleted";
        dialog.show(1000L);
    }

    public SettingDeletedToastTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
