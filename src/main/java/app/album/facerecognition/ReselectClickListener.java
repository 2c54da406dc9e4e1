/*
 * Closes the face recognition screen when reselect is tapped. It then logs a stats event whose
 * label and code depend on the activity's template type: 1 logs "1.0", 2 logs "1.2" and 4 logs
 * "1.7". Any other type logs nothing.
 */
package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.manager.StatsLogger;

public final class ReselectClickListener implements View.OnClickListener {

    public final FaceRecoExistActivity activity;

    public ReselectClickListener(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        if (activity.templateType == 1) {
            StatsLogger.logTemplateEvent("服务器模板预处理页_未检人脸点击reselect",
                    "1.0");
        } else if (activity.templateType == 2) {
            StatsLogger.logTemplateEvent("组合型模板预处理页_未检人脸点击reselect",
                    "1.2");
        } else if (activity.templateType == 4) {
            StatsLogger.logTemplateEvent("动态模板预处理页_未检人脸点击reselect",
                    "1.7");
        }
    }
}
