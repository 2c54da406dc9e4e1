/*
 * Handles the result of a GIF save for an animated project. On success it logs two stats events
 * and posts a DelayedLoadTask to the main thread with zero delay. A false result does nothing.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ThreadUtil;

import com.calvinia.cartoon.bean.BaseProject;

public class GifSaveCallback implements BaseProject.SaveCallback {
    public final HomeProjectsView.ProjectCallback owner;

    public GifSaveCallback(HomeProjectsView.ProjectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(String path, Boolean result) {
        if (result) {
            StatsLogger.logDynamicTemplateSaveSuccess();
            StatsLogger.logToonHubEvent("历史工程页_GIF保存成功_动态模板", "1.8");
            ThreadUtil.runDelayedOnMain(new DelayedLoadTask(this), 0L);
        }
    }
}
