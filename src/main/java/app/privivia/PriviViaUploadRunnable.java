/*
 * Runs ZendaRaHelper's processing on the activity's mix item, its selected name and the given
 * bitmap, with a ProjectResultListener built for the activity receiving the outcome.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.edit.mix.ZendaRaHelper;

public final class PriviViaUploadRunnable implements Runnable {
    public final PriviViaUploadActivity activity;
    public final Bitmap bitmap;

    public PriviViaUploadRunnable(PriviViaUploadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public final void run() {
        // Any Throwable from process is printed and reported to the activity as a failure (-1).
        try {
            ZendaRaHelper.getInstance().process(activity.mixItem, activity.selectedName, bitmap,
                    new ProjectResultListener(activity));
        } catch (Throwable e) {
            e.printStackTrace();
            // The catch path builds its own listener instead of reusing the one handed to process,
            // so both paths end in a ProjectResultListener for the same activity.
            new ProjectResultListener(activity).onResult(null, -1);
        }
    }
}
