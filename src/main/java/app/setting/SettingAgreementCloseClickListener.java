/*
 * Closes the agreement item screen: a click on the view this listener is attached to finishes the
 * held activity, returning to the screen below it.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingAgreementItemActivity;

public final class SettingAgreementCloseClickListener implements View.OnClickListener {
    public final SettingAgreementItemActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }

    public SettingAgreementCloseClickListener(SettingAgreementItemActivity settingAgreementItemActivity) {
        this.activity = settingAgreementItemActivity;
    }
}
