/*
 * Moves the editor position to a given point through an EditServerContext's activity and stores
 * that point in the project. It requests a render and saves the project through ProjectManager.
 */
package app.edit.util;

import android.graphics.PointF;

import app.manager.ProjectManager;

import com.calvinia.cartoon.bean.ProjectServer;

public final class UpdatePointTask implements Runnable {

    public final EditServerContext context;
    public final PointF point;

    @Override
    public final void run() {
        EditServerContext context = this.context;
        PointF point = this.point;
        // It skips the work if the activity is finishing or destroyed, if there is no
        // renderHelper, or if the point is null. In those cases the project is neither changed nor
        // saved.
        if (!context.activity.isFinishing() && !context.activity.isDestroyed()) {
            if (context.activity.renderHelper != null && point != null) {
                context.activity.renderHelper.editorPosition.setPosition(point);
                context.activity.renderHelper.renderer.requestRender();
                // The point's x and y are copied into the project's px and py before saving, so
                // the saved project matches what is drawn.
                ProjectServer fromProject = context.activity.projectServer;
                fromProject.px = point.x;
                fromProject.py = point.y;
                ProjectManager.getInstance().saveProject(context.activity.projectServer);
            }
        }
    }

    public UpdatePointTask(EditServerContext context, PointF point) {
        this.context = context;
        this.point = point;
    }
}
