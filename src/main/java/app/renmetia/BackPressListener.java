/*
 * Reacts to the rewarded ad shown on leaving the editor. Earning the reward sets the activity's
 * confirmedExit flag, and when the ad closes that flag chooses between a forced exit and a
 * confirmation dialog. onUserEarnedReward has to run before onAdClosed for the forced exit to
 * happen.
 */
package app.renmetia;

import app.ads.reward.RewardedAdListener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import app.dialog.ConfirmDialog2;

public class BackPressListener implements RewardedAdListener {

    public final RenmeTiaEditActivity activity;

    public BackPressListener(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward() {
        activity.confirmedExit = true;
    }

    @Override
    public void onAdClosed() {
        if (activity.confirmedExit) {
            RenmeTiaEditActivity.forceExitEditor(activity);
        } else {
            // Reached when the ad closed without a reward; cancel only dismisses, so the user
            // stays in the editor, while confirm leaves through exitEditor.
            ConfirmDialog2 dialog = new ConfirmDialog2(activity);
            dialog.setTexts(activity.getString(R.string.dialog_vip_later),
                    activity.getString(R.string.OK),
                    activity.getString(R.string.dialog_vip_unlock));
            dialog.listener = new ConfirmDialog2.ButtonListener() {
                @Override
                public void onCancel(ConfirmDialog2 dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(ConfirmDialog2 dialog) {
                    dialog.dismiss();
                    RenmeTiaEditActivity.exitEditor(activity);
                }
            };
            dialog.show();
        }
    }

}
