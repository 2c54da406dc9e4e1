/*
 * Calls nextStep on the upload screen held by the ModelPhotoCallback that created it; that
 * callback posts it with runOnUiThread.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class RefreshRunnable implements Runnable {
    public final ModelPhotoCallback owner;

    public RefreshRunnable(ModelPhotoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.owner.activity;
        activity.nextStep();
    }
}
