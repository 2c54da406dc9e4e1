/*
 * Loads the animation project from the activity's project path. PersonalityDownloadListener
 * receives the outcome together with the activity and the runnable passed in here.
 */
package app.personality;

import animate.template.AnimateProjectLoader;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class UploadTaskRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final Runnable runnable;

    public UploadTaskRunnable(EditPersonalityUploadActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        /*
         * 加载工程，结果交给下载监听处理
         * */
        AnimateProjectLoader.instance.loadProject(activity.projectPath, new PersonalityDownloadListener(activity,runnable));
    }
}
