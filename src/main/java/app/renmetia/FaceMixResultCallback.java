/*
 * Handles the result of a launched activity. When that result carries a non-empty source path, the
 * path is passed to this activity's caller as imagePath and the activity finishes. For users
 * without VIP access, one use is added to the faceMixAlbumTime preference when the returned intent
 * sets isUseTime.
 */
package app.renmetia;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.manager.BillingManager;
import app.prefs.PrefsManager;

public final class FaceMixResultCallback implements ActivityResultCallback {
    public final FaceMixAlbumActivity activity;

    public FaceMixResultCallback(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Only result code 0 with non-null data is handled; any other result leaves the activity
        // open and unchanged.
        if (result != null && result.getData() != null && result.getResultCode() == 0) {
            String sourcePath = result.getData().getStringExtra("sourcePath");
            if (!TextUtils.isEmpty(sourcePath)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("imagePath", sourcePath);
                activity.setResult(activity.resultCode, resultIntent);

                // 被使用了一次
                if (!BillingManager.hasVipAccess() && result.getData().getBooleanExtra("isUseTime", false)) {
                    // Increments by reading then writing: the stored count (0 if absent) is read
                    // and that value plus one is written back, so 2 becomes 3.
                    PrefsManager.getInstance().getSpUtil().putInt("faceMixAlbumTime",
                            PrefsManager.getInstance().getSpUtil().preferences.getInt("faceMixAlbumTime", 0) + 1);
                }
                // Finishing happens whether or not the counter was bumped, so the caller always
                // receives the imagePath set above.
                activity.finish();
            }
        }
    }
}
