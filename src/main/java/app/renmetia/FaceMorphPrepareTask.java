/*
 * Builds upload copies of the real and the model photo and stores each in that photo's uploadPath.
 * It then sets the task state to 1 and asks the activity to re-check it, so state 1 follows both
 * images being prepared.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.edit.util.ImageUtils;

public final class FaceMorphPrepareTask implements Runnable {
    public final FaceMorphUploadActivity activity;

    public FaceMorphPrepareTask(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EvviToPhoto photo = activity.task.realPhoto;
        photo.uploadPath = ImageUtils.prepareUploadImage(photo.localPath);
        photo = activity.task.modelPhoto;
        photo.uploadPath = ImageUtils.prepareUploadImage(photo.localPath);
        activity.task.taskState = 1;
        activity.checkTaskState();
    }
}
