/*
 * Decides, when the launched screen returns, whether to open the editor with the activity's
 * project or close the activity. VIP users always go on. For other users, any hasGetReward extra
 * (default false) is stored on the activity. Without result data, a pro template ends the activity
 * and any other template opens the editor.
 */
package app.editlocal.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.manager.BillingManager;
import app.manager.SelectedTemplate;

public final class UploadResultCallback implements ActivityResultCallback {
    public final EditLocalUploadActivity activity;

    public UploadResultCallback(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The callback is raw-typed, so the result arrives as Object and is cast; a null result
        // falls through to the no-data branch.
        ActivityResult result = (ActivityResult) obj;
        if (!BillingManager.isVip()) {
            // Non-VIP users may only go on with a pro template after getting the reward
            if (result != null && result.getData() != null) {
                activity.hasGetReward = result.getData().getBooleanExtra("hasGetReward", false);
                // Example: hasGetReward false with a pro template finishes; hasGetReward false
                // with a non-pro template still opens the editor.
                if (!activity.hasGetReward && SelectedTemplate.instance.feature.pro) {
                    activity.finish();
                } else {
                    activity.startEdit(activity.project);
                }
            } else if (!SelectedTemplate.instance.feature.pro) {
                activity.startEdit(activity.project);
            } else {
                activity.finish();
            }
        } else {
            activity.startEdit(activity.project);
        }
    }
}
