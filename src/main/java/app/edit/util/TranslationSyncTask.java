/*
 * Keeps a TransformView, a DualLineTouchView's upper and lower offsets and the project's tranY30
 * and tranY31 in step. It then re-renders the selected item and posts a RefreshPanelTask 200 ms
 * later. The history path copies project values into the view and the state. The normal path
 * pushes the state's offsets to the view and the project, then saves the project.
 */
package app.edit.util;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.DualLineTouchView;
import app.edit.util.v2.TransformView;
import app.manager.ProjectManager;
import app.util.ThreadUtil;

public final class TranslationSyncTask implements Runnable {
    public final EditServerActivity activity;
    public final TransformView transformView;
    public final DualLineTouchView transformState;

    public TranslationSyncTask(EditServerActivity activity, TransformView transformView, DualLineTouchView transformState) {
        this.activity = activity;
        this.transformView = transformView;
        this.transformState = transformState;
    }

    @Override
    public final void run() {
        // When restoring from history, the project values drive both views. The flag is cleared so
        // later runs take the transformState path.
        if (activity.fromHistoryPending) {
            ProjectServer project = activity.projectServer;
            transformView.applyTransform(
                    project.tranY30,
                    project.tranY31
            );
            activity.fromHistoryPending = false;
            project = activity.projectServer;
            transformState.upperOffset = project.tranY30;
            transformState.lowerOffset = project.tranY31;
        } else {
            transformView.applyTransform(
                    transformState.upperOffset,
                    transformState.lowerOffset
            );
            activity.projectServer.tranY30 = transformState.upperOffset;
            activity.projectServer.tranY31 = transformState.lowerOffset;
            // Only the normal path saves; the restore path only reads project fields.
            ProjectManager.getInstance().saveProject(activity.projectServer);
        }
        // The render runs right away on both paths, and the 200 ms refresh repeats it if the
        // activity is still alive.
        activity.renderHelper.render(activity.selectedIndex);
        ThreadUtil.runDelayedOnMain(new RefreshPanelTask(activity), 200);
    }
}
