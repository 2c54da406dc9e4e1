/*
 * Takes the model photo path. A null result shows error 4 and stops; otherwise the path is set on
 * the task's model photo, and nextStep runs on the UI thread through RefreshRunnable.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ads.Callback;

public class ModelPhotoCallback implements Callback {
    final public  EditPersonalityUploadActivity activity;

    public ModelPhotoCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object data) {
        String s = (String) data;
        if (s == null) {
            activity.showError(4);
            return;
        }
        this.activity.task.modelPhoto.setUserPhoto(s, 1);
        this.activity.runOnUiThread(new RefreshRunnable(this));
    }
}
