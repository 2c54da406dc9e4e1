/*
 * Receives the loaded face-morph template project. On success it stores the project on the
 * activity, points layers 2 and 3 at the result image and gives layer 4 blend mode 6. It then
 * resets and prepares the project manager with the pending paths and posts the outcome to the main
 * thread. A null project instead shows a dialog through the UI thread.
 */
package app.renmetia;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.ads.Callback;
import app.feature.personality.project.ProjectManager;
import app.util.ThreadUtil;
import core.data.BlendManager;

public class FaceMorphProjectCallback implements Callback {
    public final FaceMorphUploadActivity activity;

    public FaceMorphProjectCallback(FaceMorphUploadActivity activity, String templateId) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object object) {
        Project project = (Project) object;
        if (project != null) {
            activity.faceMorphProject = project;
            // Layers are matched by position: indices 0 and 1, and any past 4, are left as loaded.
            // A project with fewer layers simply gets fewer changes.
            for (int i = 0; i < activity.faceMorphProject.layers.size(); i++) {
                Layer layer = activity.faceMorphProject.layers.get(i);
                switch (i) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        layer.changeImage(true, activity.resultPath, activity.faceMorphProject.id);
                        break;
                    case 3:
                        layer.changeImage(true, activity.resultPath, activity.faceMorphProject.id);
                        break;
                    case 4:
                        layer.blend = BlendManager.instance.getBlendMode(6);
                        break;
                }
            }

            // The manager is reset and marked clean before prepare receives activity.pendingPaths,
            // which hold the original image, the frames and the result image in that order.
            ProjectManager.getInstance().reset();
            ProjectManager.getInstance().dirty = false;
            boolean success = ProjectManager.getInstance().prepare(activity.pendingPaths);
            // The boolean returned by prepare is carried to ResultFinishTask, which runs on the
            // main thread.
            ThreadUtil.runDelayedOnMain(new ResultFinishTask(this, success), 0L);
        } else {
            activity.runOnUiThread(new ShowDeleteDialogTask(this, "renmetia_facemorph_en"));
        }

    }
}
