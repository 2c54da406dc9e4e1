/*
 * Handles the result of an image pick started from the adjust screen. When the returned intent
 * carries an "imagePath" extra, it queues an AdjustSaveRunnable on ThreadUtil.executor, giving it
 * that path, the session's cache image path and the result code.
 */
package app.evvito.callback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.util.ThreadUtil;

public final class AdjustImagePickResultCallback implements ActivityResultCallback {

    public final EvviToAdjustActivity activity;

    public AdjustImagePickResultCallback(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        if (!(result == null || result.getData() == null)) {
            int resultCode = result.getResultCode();
            String srcPath = result.getData().getStringExtra("imagePath");
            // Any code except RESULT_OK (-1) passes this test, so custom codes such as 0 or 1
            // reach the save task. A null result, a missing intent or an empty path ends the call
            // with nothing done.
            if (resultCode != Activity.RESULT_OK && !TextUtils.isEmpty(srcPath)) {
                String dstPath = activity.adjustSession.getCacheImagePath();
                AdjustSaveRunnable task = new AdjustSaveRunnable(activity, srcPath, dstPath, resultCode);
                ThreadUtil.executor.execute(task);
            }
        }
    }

}
