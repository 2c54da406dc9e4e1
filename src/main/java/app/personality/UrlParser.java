package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Background start of the upload page's work: works out the photo and the type picture.
 */
public final class UrlParser implements Runnable {
    public final EditPersonalityUploadActivity activity;

    public UrlParser(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            new PersonalityPhotoTask(activity).run();
        } catch (Throwable e) {
            e.printStackTrace();
            activity.showError(2);
        }
    }
}
