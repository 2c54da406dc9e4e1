/*
 * Reacts to the animated-template download for the personality upload screen. On success it
 * records the state, resets ProjectManager and loads the project by key. It then builds the
 * animated project and fills certain layers, chosen by position, with the photo, the type image
 * and texts. On failure it records FAIL and posts DownloadFailTask. In both end states, the
 * follow-up work is posted to the main thread.
 */
package app.personality;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.AnimateTextLayer;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;
import com.garviria.picsfeature.bean.layer.Layer;

import android.content.Context;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.util.AppContextHolder;
import app.util.ThreadUtil;
import app.feature.personality.project.ProjectManager;
import animate.template.AnimateProjectLoader;

/**
 * 动画模板下载的回调类
 */
public class PersonalityDownloadListener implements DownloadHelper.ProgressCallback {

    public final EditPersonalityUploadActivity activity;
    public final Runnable finishAction;

    public PersonalityDownloadListener(EditPersonalityUploadActivity activity, Runnable finishAction) {
        this.activity = activity;
        this.finishAction = finishAction;
    }

    @Override
    public void update(String url, long progress, long total, DownloadState state) {
        // Updates that arrive after the activity has started closing are dropped, so no layer work
        // runs against a finished screen.
        if(activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        if(state == DownloadState.SUCCESS) {
            activity.templateItem.downloadState = DownloadState.SUCCESS;
            activity.animateTemplate = activity.templateItem.getAnimateTemplate();
            // The manager is cleared and marked ready before loadProject, so the key is loaded
            // into an empty manager.
            ProjectManager.getInstance().clear();
            ProjectManager.getInstance().ready = true;
            if(!ProjectManager.getInstance().loadProject(activity.projectKey)){
                // If the project fails to load, the activity closes, but finishAction is still
                // posted below.
                activity.finish();
            }else{
                activity.animateProject = AnimateProjectLoader.instance.buildProject(true,activity.templateItem,activity.animateTemplate);
                // Layers are picked by their position in the template. Layer 1 gets the user
                // photo, layers 3 and 4 the type image, layer 5 the subtitle string and layer 7
                // the type name. The casts at 5 and 7 require text layers in those places, or a
                // ClassCastException ends the update.
                for (int i = 0; i < activity.animateProject.layers.size(); i++) {
                    Layer layer = activity.animateProject.layers.get(i);
                    if (i == 1) {
                        layer.changeImage(true, activity.photoPath, activity.animateProject.id);
                    }
                    if(i == 2) {
                        AnimateImageLayer animateImageLayer = (AnimateImageLayer) layer;
                    }
                    if(i == 3){
                        layer.changeImage(true,activity.typeImagePath,activity.animateProject.id);
                    }
                    if(i == 4){
                        layer.changeImage(true,activity.typeImagePath,activity.animateProject.id);
                    }
                    if (i == 5) {
                        AnimateTextLayer animateTextLayer = (AnimateTextLayer) layer;
                        animateTextLayer.changeText(activity.getResources().getString(R.string.enneagram_sub_title), true);
                    }
                    if (i == 7) {
                        AnimateTextLayer animateTextLayer = (AnimateTextLayer) layer;
                        PersonalityState personalityState = PersonalityState.getInstance();
                        Context context = AppContextHolder.context;
                        // typeNames is indexed by PersonalityState's typeIndex, which falls
                        // between 0 and 8 when it is derived from the photo.
                        animateTextLayer.changeText(PersonalityState.typeNames.get(personalityState.typeIndex), true);
                    }
                }
            }
            ThreadUtil.runDelayedOnMain(() -> {
                finishAction.run();
            }, 0);
        } else if(state == DownloadState.FAIL) {
            activity.templateItem.downloadState = DownloadState.FAIL;
            ThreadUtil.runDelayedOnMain(new DownloadFailTask(this), 0);
        }
    }

}
