/*
 * Handles the result of an MP4 save for an animated project. On success it logs two stats events
 * and posts a DelayedDialogTask2 to the main thread with zero delay. A false result does nothing.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ThreadUtil;

import com.calvinia.cartoon.bean.BaseProject;

public class Mp4SaveCallback implements BaseProject.SaveCallback {
    public final HomeProjectsView.ProjectCallback owner;

    public Mp4SaveCallback(HomeProjectsView.ProjectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(String path, Boolean result) {
        if (result) {
            StatsLogger.logDynamicTemplateSaveSuccess();
            StatsLogger.logToonHubEvent("历史工程页_MP4保存成功_动态模板", "1.8");
            ThreadUtil.runDelayedOnMain(new DelayedDialogTask2(this), 0L);
        }
    }
}
