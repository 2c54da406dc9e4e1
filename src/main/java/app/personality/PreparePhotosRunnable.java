/*
 * Prepares the task's two photos before upload. A type-1 model photo outside the activity's cache
 * directory is copied into it, each type-1 photo gets an upload path from its local path, and then
 * the task enters state 1 before nextStep.
 */
package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.edit.util.ImageUtils;
import app.util.FileUtils;

/**
 * 将模型图片复制到缓存目录，生成上传路径后进入下一步
 */
public final class PreparePhotosRunnable implements Runnable {
    final public  EditPersonalityUploadActivity activity;

    public PreparePhotosRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.activity;
        EvviToPhoto realPhoto = activity.task.realPhoto;
        if (realPhoto.photoType == 1) {
            realPhoto.localPath.contains(activity.cacheDir);
        }
        EvviToPhoto modelPhoto = activity.task.modelPhoto;
        // The contains check keeps a photo that is already in the cache from being copied again.
        if (modelPhoto.photoType == 1 && !modelPhoto.localPath.contains(activity.cacheDir)) {
            String createLocalPath = activity.createLocalPath();
            FileUtils.copyFile(activity.task.modelPhoto.localPath, createLocalPath);
            activity.task.modelPhoto.localPath = createLocalPath;
        }
        if (realPhoto.photoType == 1) {
            realPhoto.uploadPath = ImageUtils.toUploadPath(realPhoto.localPath);
        }
        if (modelPhoto.photoType == 1) {
            // modelPhoto is the same object as task.modelPhoto, so this line reads the local path
            // that the copy above may have just updated.
            modelPhoto.uploadPath = ImageUtils.toUploadPath(modelPhoto.localPath);
        }
        activity.task.taskState = 1;
        activity.nextStep();
    }
}
