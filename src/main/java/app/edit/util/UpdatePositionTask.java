/*
 * Applies an editor position on the edit activity and requests a render. The first run after
 * fromHistoryPending is set restores the project's saved px and py instead of using the given
 * point. Later runs take the point and save it to the project.
 */
package app.edit.util;

import android.graphics.PointF;

import app.manager.ProjectManager;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class UpdatePositionTask implements Runnable {

    public final EditServerActivity activity;
    public final PointF point;

    public UpdatePositionTask(EditServerActivity activity, PointF point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        PointF point = this.point;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.renderHelper != null && activity.renderHelper.editorPosition != null) {
                // This branch is one-shot: it clears fromHistoryPending, so the next run takes the
                // else branch.
                if (activity.fromHistoryPending) {
                    // Restore the saved position once instead of taking the new point.
                    activity.renderHelper.editorPosition.setPosition(new PointF(activity.projectServer.px, activity.projectServer.py));
                    // The caller's PointF is overwritten with the saved coordinates, so its holder
                    // sees the restored position. Nothing is saved here, because the project
                    // already holds these values.
                    point.x = activity.projectServer.px;
                    point.y = activity.projectServer.py;
                    activity.fromHistoryPending = false;
                } else {
                    activity.renderHelper.editorPosition.setPosition(point);
                    activity.projectServer.px = point.x;
                    activity.projectServer.py = point.y;
                    // For example, a point of (0.4, 0.6) becomes the project's px and py and is
                    // written through ProjectManager.
                    ProjectManager.getInstance().saveProject(activity.projectServer);
                }
                // Both branches request a render, so the view shows the position just set.
                activity.renderHelper.renderer.requestRender();
            }
        }
    }
}
