/*
 * Builds the animated project for the upload screen and returns it as an activity result.
 * ProjectManager is reset, marked not ready and given the frame names, then a project is built
 * from the template and the animate template. When VIP is not required, or the user has it, old
 * and young frame paths are chosen and layers 3 and 4 get the old path. The paths and project go
 * into the intent under the keys ActivityResultHandler reads, and FinishWithResultTask runs on the
 * UI thread.
 */
package app.cyvavo.task;

import android.content.Intent;

import animate.template.AnimateProjectLoader;
import app.feature.personality.project.ProjectManager;
import app.manager.BillingManager;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import shared.io.PathUtil;

public final class PrepareResultTask2 implements Runnable {

    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public PrepareResultTask2(CyvaVoUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ProjectManager pm = ProjectManager.getInstance();
        pm.reset();
        ProjectManager pm2 = ProjectManager.getInstance();
        pm2.ready = false;
        ProjectManager.getInstance().setFrameNames(activity.frameNames);
        activity.project = AnimateProjectLoader.instance.buildProject(Boolean.TRUE, activity.templateProject, activity.animateTemplate);

        if (!activity.requiresVip || BillingManager.hasVipAccess()) {
            // oldPath takes the frame fourth from the end and youngPath the first, so frameNames
            // needs at least four entries. With 10 names, index 6 and index 0 are used.
            activity.oldPath = PathUtil.join(activity.framesDir, activity.frameNames.get(activity.frameNames.size() - 4));
            activity.youngPath = PathUtil.join(activity.framesDir, activity.frameNames.get(0));

            for (int i = 0; i < activity.project.layers.size(); i++) {
                Layer layer = activity.project.layers.get(i);
                if (i == 3) { layer.changeImage(true, activity.oldPath, activity.project.id); }
                if (i == 4) { layer.changeImage(true, activity.oldPath, activity.project.id); }
            }
        }

        // When the VIP branch is skipped, oldPath and youngPath keep whatever values the activity
        // already held.
        intent.putExtra("oldPath", activity.oldPath);
        intent.putExtra("youngPath", activity.youngPath);
        intent.putExtra("project", activity.project);
        activity.runOnUiThread(new FinishWithResultTask(activity, intent));
    }
}
