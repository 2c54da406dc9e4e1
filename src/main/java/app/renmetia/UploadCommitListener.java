/*
 * Listener for the commit call of the upload flow. On success it marks processing as started,
 * starts the progress timer, and calls animateProgress with 660, 66 and 890. Then it passes the
 * result id on. On error it calls handleError with 5.
 */
package app.renmetia;

import app.ads.Callback;
import d.m.a.o.j.renmetia.RenmeTiaService;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public class UploadCommitListener implements RenmeTiaService.EditGeneCallback {

    public final RenmeTiaUploadActivity activity;
    public final Callback callback;

    public UploadCommitListener(RenmeTiaUploadActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String resultId) {
        activity.processStarted = true;
        activity.startProgressTimer();
        activity.animateProgress(660, 66, 890);
        // Runs after the progress state is updated, so the callback sees processStarted already
        // true.
        callback.onCallback(resultId);
    }

    @Override
    public void onError() {
        activity.handleError(5);
    }

}
