/*
 * Keeps a RotationView, a shared RotationState and the activity's ProjectServer in step, then
 * re-renders the selected item. On the first run after a history restore, the project's stored
 * rotate2, tranX2 and tranY2 drive both the view and the state. Otherwise the current state drives
 * the view and is written back to the project and saved. A RefreshPanelTask follows 200 ms later.
 */
package app.edit.util;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.edit.util.v2.RotationState;
import app.edit.util.v2.RotationView;
import app.manager.ProjectManager;
import app.util.ThreadUtil;

public final class RotationSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final RotationView rotationView;
    public final RotationState rotationState;

    public RotationSyncTask(EditServerActivity activity, RotationView rotationView, RotationState rotationState) {
        this.activity = activity;
        this.rotationView = rotationView;
        this.rotationState = rotationState;
    }

    @Override
    public final void run() {
        // fromHistoryPending is cleared inside this branch, so only one run takes the restore path
        // and later runs save the user's changes.
        if (activity.fromHistoryPending) {
            ProjectServer projectServer = activity.projectServer;
            rotationView.applyTransform(
                    projectServer.rotate2,
                    projectServer.tranX2,
                    projectServer.tranY2
            );
            activity.fromHistoryPending = false;
            projectServer = activity.projectServer;
            rotationState.rotate = projectServer.rotate2;
            rotationState.tranX = projectServer.tranX2;
            rotationState.tranY = projectServer.tranY2;
        } else {
            rotationView.applyTransform(
                    rotationState.rotate,
                    rotationState.tranX,
                    rotationState.tranY
            );
            ProjectServer projectServer = activity.projectServer;
            projectServer.rotate2 = rotationState.rotate;
            projectServer.tranX2 = rotationState.tranX;
            projectServer.tranY2 = rotationState.tranY;
            // Saving happens only on this branch; a restore leaves the stored project unchanged.
            ProjectManager.getInstance().saveProject(activity.projectServer);
        }
        activity.renderHelper.render(activity.selectedIndex);
        ThreadUtil.runDelayedOnMain(new RefreshPanelTask(activity), 200);
    }
}
