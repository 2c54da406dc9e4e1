/*
 * Handles the reselect tap on the page shown when no face was found: it closes the activity and
 * logs a statistics event chosen by the entry type.
 */
package app.album.facerecognition;

import android.view.View;

import app.manager.StatsLogger;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * 处理重新选择的点击事件
 */
public final class FaceRecognitionClickListener implements View.OnClickListener {
    public final FaceRecognitionActivity activity;
    
    public FaceRecognitionClickListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
        int enterActivity = activity.enterType;
        // Types 1, 2 and 4 each send their own event name and value; any other type, e.g. 3,
        // closes the page without logging. finish() does not stop this method, so the logging
        // still runs.
        if (enterActivity == 1) {
            // 统计, 模板预处理页-未检人脸点击重新选择
            StatsLogger.sendEvent("服务器模板预处理页_未检人脸点击reselect", "1.0");
        } else if (enterActivity == 2) {
            // 统计, 模板预处理页-未检人脸点击重新选择
            StatsLogger.sendEvent("组合型模板预处理页_未检人脸点击reselect", "1.2");
        } else if (enterActivity == 4) {
            // 统计, 模板预处理页-未检人脸点击重新选择
            StatsLogger.sendEvent("动态模板预处理页_未检人脸点击reselect", "1.7");
        }
    }
}
