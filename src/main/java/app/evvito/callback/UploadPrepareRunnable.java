/*
 * Prepares both photos of the server task for upload, then sets the task to state 1 and dispatches
 * it. Each photo of type 1 that lies outside rootPath is first copied to a new cache path from the
 * project. For each photo of type 1, an upload path is then derived from its local path. Photos of
 * other types are left unchanged.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.edit.util.ImageUtils;
import app.util.FileUtils;

public final class UploadPrepareRunnable implements Runnable {
    public final EvviToUploadActivity activity;

    public UploadPrepareRunnable(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Containment is a substring test, so a path that contains rootPath anywhere counts as
        // already inside it and is not copied.
        if (activity.serverTask.realPhoto.photoType == 1 && !activity.serverTask.realPhoto.localPath.contains(activity.rootPath)) {
            String copyFilePath = activity.project.getCacheImagePath();
            FileUtils.copyFile(activity.serverTask.realPhoto.localPath, copyFilePath);
            activity.serverTask.realPhoto.localPath = copyFilePath;
        }
        if (activity.serverTask.modelPhoto.photoType == 1 && !activity.serverTask.modelPhoto.localPath.contains(activity.rootPath)) {
            String copyFilePath = activity.project.getCacheImagePath();
            FileUtils.copyFile(activity.serverTask.modelPhoto.localPath, copyFilePath);
            activity.serverTask.modelPhoto.localPath = copyFilePath;
        }
        // This runs after the copy, so a type 1 photo that lay outside rootPath gets its upload
        // path from the copied file.
        if (activity.serverTask.realPhoto.photoType == 1) {
            activity.serverTask.realPhoto.uploadPath = ImageUtils.toUploadPath(activity.serverTask.realPhoto.localPath);
        }
        if (activity.serverTask.modelPhoto.photoType == 1) {
            activity.serverTask.modelPhoto.uploadPath = ImageUtils.toUploadPath(activity.serverTask.modelPhoto.localPath);
        }

        // The state is set before dispatchTaskState is called, so the dispatch sees state 1 on a
        // prepared task.
        activity.serverTask.taskState = 1;
        activity.dispatchTaskState();
    }
}
