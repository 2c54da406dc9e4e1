/*
 * Advances the upload task with one call to advanceTask, but only while the activity is neither
 * finishing nor destroyed, so a late run after the screen closes does nothing.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public final class UploadRefreshRunnable implements Runnable {

    public final RenmeTiaUploadActivity activity;

    public UploadRefreshRunnable(RenmeTiaUploadActivity renmeTiaUploadActivity) {
        this.activity = renmeTiaUploadActivity;
    }

    @Override
    public final void run() {
        RenmeTiaUploadActivity renmeTiaUploadActivity = this.activity;
        if (!renmeTiaUploadActivity.isFinishing() && !renmeTiaUploadActivity.isDestroyed()) {
            renmeTiaUploadActivity.advanceTask();
        }
    }
}
