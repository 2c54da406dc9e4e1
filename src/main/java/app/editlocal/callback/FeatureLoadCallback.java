/*
 * Receives the loaded template on the loading thread and builds a project from it through the
 * activity. On success it hands the project to ProjectLoadCallback on the same thread; on a null
 * project it shows the load-failed state on the UI thread.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.bean.template.Template;

import picsfeature.loader.FeatureLoadTask;

/**
 * 模板读完后（在加载线程上）用它和用户的图片建工程，交给 ProjectLoadCallback
 */
public final class FeatureLoadCallback implements FeatureLoadTask.Callback {
    public final EditLocalUploadActivity activity;

    public FeatureLoadCallback(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Feature feature, Template template) {
        // Nothing is built once the activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Project project = activity.buildProject(template);
        if (project == null) {
            // showLoadFailed changes the UI, so it is posted to the UI thread rather than run on
            // this one.
            activity.runOnUiThread(activity::showLoadFailed);
            return;
        }
        new ProjectLoadCallback(activity).onResult(project);
    }
}
