/*
 * Click listener that opens the privacy policy from the purchase guide screen through
 * SettingActivity's helper; unlike the purchase-screen listener, it logs no event.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

public final class PrivacyGuideClickListener implements View.OnClickListener {
    public final PurchaseGuideActivity activity;

    public PrivacyGuideClickListener(PurchaseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.openPrivacyPolicy(activity);
    }
}
