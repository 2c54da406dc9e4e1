/*
 * Receives a project save result and passes the path, success flag and loading dialog to a
 * SaveCompleteTask. That task runs on the edit activity's UI thread, so dialog and view updates
 * happen there.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

import app.dialog.LoadingDialog2;

public class SaveProjectCallback implements BaseProject.SaveCallback {
    public final CyvaVoEditActivity activity;
    public final LoadingDialog2 loadingDialog;

    public SaveProjectCallback(CyvaVoEditActivity activity, LoadingDialog2 loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCallback(final String projectPath, final Boolean success) {
        this.activity.runOnUiThread(new SaveCompleteTask(this, this.loadingDialog, success, projectPath));
    }
}
