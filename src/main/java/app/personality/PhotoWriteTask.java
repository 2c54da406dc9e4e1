package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Background work on the server task's photos: the same preparation as the first step.
 */
public final class PhotoWriteTask implements Runnable {
    public final EditPersonalityUploadActivity activity;

    public PhotoWriteTask(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new PersonalityPhotoTask(activity).run();
    }
}
