/*
 * Installs a project returned by a screen launched for a result into CyvaVoEditActivity and then
 * starts video playback. The project, oldPath and youngPath come from intent extras under the same
 * keys PrepareResultTask2 writes. For users without VIP access, the used age-video count in
 * preferences is raised by one before the paths are stored and onClickVideo runs.
 */
package app.cyvavo.task;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.manager.BillingManager;
import app.feature.personality.project.ProjectManager;
import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;
import app.evvito.EvviToManager;

public final class ActivityResultHandler implements ActivityResultCallback {

    public final CyvaVoEditActivity activity;

    public ActivityResultHandler(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult res = (ActivityResult) o;
        // Result code -1 is RESULT_OK. A cancelled result, missing data or a ProjectManager with
        // nothing loaded leaves the activity untouched.
        if (res == null || res.getData() == null || res.getResultCode() != -1 || ProjectManager.getInstance().loadedCount == 0) {
            return;
        }

        Project proj = (Project) res.getData().getSerializableExtra("project");
        activity.project = proj;
        activity.resetState();
        activity.previewHelper.project = activity.project;
        if (!BillingManager.hasVipAccess()) {
            AgeVideoQuota.getInstance();
            EvviToManager m = EvviToManager.getInstance();
            m.prefs.putInt("usedAgeVideoTimes", EvviToManager.getInstance().getUsedTimes() + 1);
        }

        activity.resultReady = true;
        activity.oldPath = res.getData().getStringExtra("oldPath");
        activity.youngPath = res.getData().getStringExtra("youngPath");
        activity.onClickVideo();
    }
}
