/*
 * Finishes the settings activity when the attached view is clicked, closing the settings screen.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

public final class SettingCloseClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }

    public SettingCloseClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
