/*
 * Queues a PhotoWriteTask on the shared executor for the upload screen, but only when the activity
 * already has a serverTask; otherwise it does nothing.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.util.ThreadUtil;

public final class UploadTaskStarter implements Runnable {

    public final EditPersonalityUploadActivity activity;

    public UploadTaskStarter(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.serverTask != null) {
            ThreadUtil.executor.execute(new PhotoWriteTask(activity));
        }
    }
}
