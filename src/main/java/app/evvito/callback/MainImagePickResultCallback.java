/*
 * Handles an image picked for the main screen, where the result code picks the slot the
 * "imagePath" fills: 0 for the real face and 1 for the model face. Each branch records the shared
 * hasEvviTo flag for its face, adds the path and logs a stats event.
 */
package app.evvito.callback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;

import app.manager.SelectedTemplate;
import app.manager.StatsLogger;

public final class MainImagePickResultCallback implements ActivityResultCallback {

    public final EvviToMainActivity activity;

    public MainImagePickResultCallback(EvviToMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        if (!(result == null || result.getData() == null)) {
            int resultCode = result.getResultCode();
            String path = result.getData().getStringExtra("imagePath");
            // Any code other than RESULT_OK (-1) passes this test when the path is non-empty. Of
            // those codes, only 0 and 1 lead anywhere; every other code is silently dropped by the
            // branches below.
            if (resultCode != Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
                if (resultCode == 0) {
                    // hasEvviTo is copied into this face's field and then cleared, so it
                    // applies to this one pick only.
                    activity.realFaceFromEvviTo = SelectedTemplate.instance.hasEvviTo;
                    SelectedTemplate.instance.hasEvviTo = false;
                    activity.addRealFace(path);
                    StatsLogger.logEvent("Evvito_realface_\u672c\u5730\u56fe\u7247\u6dfb\u52a0\u5b8c\u6210", "1.4");
                } else if (resultCode == 1) {
                    activity.modelFaceFromEvviTo = SelectedTemplate.instance.hasEvviTo;
                    SelectedTemplate.instance.hasEvviTo = false;
                    activity.addModelFace(path);
                    StatsLogger.logEvent("Evvito_modelface_\u672c\u5730\u56fe\u7247\u6dfb\u52a0\u5b8c\u6210", "1.4");
                }
            }
        }
    }
}
