/*
 * Sends the project result and error code to the UI thread as an UploadResultRunnable. It reaches
 * the activity through the wrapped FilterResultCallback.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;

import app.zendara.doubletemplate.callbacks.ZendaRaHelper;

public class ProjectResultCallback implements ZendaRaHelper.ResultCallback {
    public final FilterResultCallback wrapper;

    public ProjectResultCallback(FilterResultCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(final Object out, final int errorCode) {
        // A result that is not a Project throws ClassCastException before anything is posted.
        final Project outProject = (Project) out;
        wrapper.wrapper.activity.runOnUiThread(new UploadResultRunnable(this, errorCode, outProject));
    }
}
