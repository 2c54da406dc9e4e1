/*
 * Takes a face count from the render node and logs a stats event only when it differs from the
 * count stored on the loading activity, then stores the new count there.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.manager.StatsLogger;
import app.util.ResultCallback;

public class FaceCountListener implements ResultCallback {
    public final ArLoadingActivity activity;

    public FaceCountListener(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        Integer progress = (Integer) result;
        // 显示人脸识别个数
        if (activity.progress != progress.intValue()) {//人脸个数变化时
            //记一次事件
            StatsLogger.logEvent("vnn加载页_人脸识别个数_" + progress.intValue(), "2.5");
            activity.progress = progress;
        }
    }
}
