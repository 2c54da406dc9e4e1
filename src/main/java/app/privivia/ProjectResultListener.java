/*
 * Loader callback that casts the result to a Project and hands it, with the error code, to
 * PriviViaLoadingResultRunnable on the activity's UI thread.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import app.edit.mix.ZendaRaHelper;

public class ProjectResultListener implements ZendaRaHelper.ResultCallback {
    public final PriviViaUploadActivity activity;

    public ProjectResultListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int errorCode) {
        Project project = (Project) result;
        // The result is passed on even when the error code reports a failure; that runnable
        // decides what to do.
        activity.runOnUiThread(new PriviViaLoadingResultRunnable(this, errorCode, project));
    }
}
