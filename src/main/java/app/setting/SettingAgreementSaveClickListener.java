/*
 * On click, requests write-external-storage permission through a new PermissionHelper, which is
 * stored on the activity's permissionHelper field and replaces any earlier one. The item position
 * and title go to SettingAgreementPermissionCallback so the grant result can act on that item.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingAgreementItemActivity;

import d.m.a.util.PermissionHelper;

public final class SettingAgreementSaveClickListener implements View.OnClickListener {
    public final SettingAgreementItemActivity activity;
    /**
     * Position and title are only forwarded to the permission callback.
     */
    public final int position;
    public final String title;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        (activity.permissionHelper = new PermissionHelper(activity, new SettingAgreementPermissionCallback(activity, position, title))).requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public SettingAgreementSaveClickListener(SettingAgreementItemActivity settingAgreementItemActivity, int position, String title) {
        this.activity = settingAgreementItemActivity;
        this.position = position;
        this.title = title;
    }
}
