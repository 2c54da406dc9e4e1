/*
 * Launches PurchaseActivity from the settings screen with the arguments 2 and null; their meaning
 * is defined by PurchaseActivity.launch.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

public final class SettingPurchaseClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PurchaseActivity.launch(activity, 2, null);
    }

    public SettingPurchaseClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
