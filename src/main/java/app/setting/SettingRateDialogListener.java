/*
 * Handles the settings rate dialog. On submit it dismisses, opens the app's store page for ratings
 * above 3, or otherwise shows a thank-you toast. It then sets EvviToManager's rating state to -1;
 * close only dismisses.
 */
package app.setting;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.evvito.EvviToManager;
import app.dialog.RateDialog;
import app.util.AppContextHolder;
import app.util.ToastUtil;

public class SettingRateDialogListener implements RateDialog.Listener {
    public final SettingActivity activity;

    public SettingRateDialogListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // app.dialog.RateDialog.Listener
    public void onSubmit(RateDialog rateDialog) {
        rateDialog.dismiss();
        // For example, a rating of 4 goes to the store, while a rating of 3 gets the toast.
        if (rateDialog.rating > 3) {
            AppContextHolder.openMarket(activity, activity.getPackageName());
        } else {
            ToastUtil.showToast(this.activity.getString(R.string.rate_feedback_thanks));
        }
        // Set on every submit whatever the rating; closing leaves the state untouched.
        EvviToManager.getInstance().setRatingState(-1);
    }

    @Override // app.dialog.RateDialog.Listener
    public void onClose(RateDialog rateDialog) {
        rateDialog.dismiss();
    }
}
