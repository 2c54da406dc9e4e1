/*
 * Posted once both upload image paths are saved; it resumes the server task from whatever state it
 * holds.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

/**
 * 双人模板-两张上传图的路径已写好（SaveResourcePathsTask），从上传（状态 1）开始服务器任务
 */
public final class ResourcePathsReadyRunnable implements Runnable {
    public final DoubleUploadActivity activity;

    public ResourcePathsReadyRunnable(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped once the page is finishing or destroyed, so the task never acts on a closed
        // activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.resumeTaskByState();
        }
    }
}
