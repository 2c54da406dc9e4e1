/*
 * Receives ZendaRaHelper's processing result for the upload screen. Status 1 puts the result
 * project's bitmap into the layer at layerIndex and posts PriviViaCallbackRunnable to resume
 * progress on the UI thread. Status 2 shows an error and finishes, and anything else reports
 * failure 6.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.edit.mix.ZendaRaHelper;

public class PriviViaProcessCallback implements ZendaRaHelper.ResultCallback {

    public final PriviViaUploadActivity activity;

    public PriviViaProcessCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int status) {
        // The cast runs before the status check, and on status 1 the project must be non-null for
        // getProjectBitmap to be called.
        Project project = (Project)result;
        if (status == 1) {
            activity.project.layers.get(activity.layerIndex).changeImage(project.getProjectBitmap(), activity.project.id);
            activity.runOnUiThread(new PriviViaCallbackRunnable(this));
        } else if (status == 2) {
            activity.showErrorAndFinish();
        } else {
            activity.handleFailure(6);
        }
    }
}
