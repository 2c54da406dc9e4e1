/*
 * Acts on the result code of a double upload. Code 1 records the finished task, reports the wait
 * time, stores the returned project, creates a template project and loads it on ThreadUtil's
 * executor. Code 2 shows an error and finishes, and any other code goes to handleFailure with 6.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import animate.template.AnimateTemplateProject;
import app.util.ThreadUtil;

public final class UploadResultRunnable implements Runnable {
    public final ProjectResultCallback uploadHolder;
    public final int resultCode;
    public final Project project;

    public UploadResultRunnable(ProjectResultCallback uploadHolder, int resultCode, Project project) {
        this.uploadHolder = uploadHolder;
        this.resultCode = resultCode;
        this.project = project;
    }

    @Override
    public final void run() {
        if (resultCode == 1) {
            // The success path is skipped if the activity is finishing or destroyed, so no load
            // starts for a closed screen.
            if (!uploadHolder.wrapper.wrapper.activity.isFinishing() && !uploadHolder.wrapper.wrapper.activity.isDestroyed()) {
                DoubleAnimateUploadActivity activity = uploadHolder.wrapper.wrapper.activity;
                activity.serverTask.taskState = 11;
                DoubleAnimateUploadActivity.reportWaitTime(activity, activity.startTime);
                DoubleAnimateUploadActivity o = uploadHolder.wrapper.wrapper.activity;
                // previewProject is set before the load runnable is queued, so it is already in
                // place when that runnable starts.
                o.previewProject = project;
                o.templateProject = new AnimateTemplateProject(o.animateItem.projectName);
                DoubleAnimateLoadRunnable loadRunnable = new DoubleAnimateLoadRunnable(o);
                ThreadUtil.executor.execute(loadRunnable);
            }
        } else if (resultCode == 2) {
            uploadHolder.wrapper.wrapper.activity.showErrorAndFinish();
        } else {
            uploadHolder.wrapper.wrapper.activity.handleFailure(6);
        }
    }
}
