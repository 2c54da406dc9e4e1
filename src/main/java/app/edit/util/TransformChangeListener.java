package app.edit.util;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.TransformController;
import app.edit.util.v2.TransformPanel;
import app.manager.ProjectManager;

/**
 * Callback bridge so that the transformations done inside the
 * transform panel (rotate/tran) update:
 *
 * <p><b>1. UI transform (transformView)</b></p>
 * <p><b>2. Render view refresh</b></p>
 * <p><b>3. Project persistence (ProjectServer → ProjectManager)</b></p>
 *
 * @see TransformPanel
 */
public class TransformChangeListener implements TransformPanel.TransformCallback {

    /**
     * Stores reference to the corresponding EditServerActivity.
     */
    public final EditServerActivity activity;

    /**
     * Stores reference to the TransformController which displays translation adjustments.
     */
    public final TransformController transformView;

    public TransformChangeListener(EditServerActivity activity, TransformController transformView) {
        this.activity = activity;
        this.transformView = transformView;
    }

    /**
     * Callback invoked by the transform panel when the user updates rotation/translation.
     *
     * <p>This method performs:</p>
     *
     * <blockquote>
     * <pre>
     * (1) Update transformView
     * (2) Refresh the render view
     * (3) Update ProjectServer fields (rotate2,tranX2,tranY2)
     * (4) Save updated ProjectServer using ProjectManager
     * </pre>
     * </blockquote>
     *
     * @param rotate2 rotation
     * @param tranX2  horizontal translation
     * @param tranY2  vertical translation
     */
    @Override
    public void applyTransform(float rotate2, float tranX2, float tranY2) {
        // Apply new transform values to view + renderer
        transformView.setTransform(rotate2, tranX2, tranY2);
        // The render view is refreshed after each transform change, before the values are stored.
        activity.renderHelper.renderView.requestRenderFrame();

        // Persist these values to ProjectServer
        ProjectServer project = activity.projectServer;
        // Fields are assigned before saveProject, which would otherwise store the previous
        // transform.
        project.rotate2 = rotate2;
        project.tranX2 = tranX2;
        project.tranY2 = tranY2;

        // The whole project is saved on every callback, so once per transform change.
        ProjectManager.getInstance().saveProject(activity.projectServer);
    }
}
