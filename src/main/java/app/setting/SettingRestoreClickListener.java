package app.setting;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.billing.BillingConnectTask;
import app.billing.BillingManager;
import app.util.ToastUtil;

/**
 * Restore purchase row: runs the billing connect task again, which queries the purchases the
 * account owns and rebuilds the VIP state from them (reconnecting first when the client is not
 * ready). Nothing happens when the billing client was never built.
 */
public final class SettingRestoreClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingRestoreClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillingManager billingManager = BillingManager.InstanceHolder.instance;
        ToastUtil.showToast(R.string.setting_restoring);
        billingManager.executeServiceRequest(new BillingConnectTask(billingManager));
    }
}
