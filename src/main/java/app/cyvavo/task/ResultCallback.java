package app.cyvavo.task;

import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import java.io.File;

import app.util.ThreadUtil;

/**
 * Runs when the age template is ready: records the extracted frames by name and folder, then
 * builds the project off the UI thread (PrepareResultTask2).
 */
public final class ResultCallback implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public ResultCallback(CyvaVoUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.frameNames.clear();
        for (String path : activity.framePaths) {
            File f = new File(path);
            activity.frameNames.add(f.getName());
            if (activity.framesDir == null) {
                activity.framesDir = f.getParent();
            }
        }
        if (activity.frameNames.size() < 4 || activity.animateTemplate == null) {
            // Not enough frames for old and young: show the edit screen with the still result
            activity.runOnUiThread(new ShowEditResultTask(activity, intent));
            return;
        }
        ThreadUtil.executor.execute(new PrepareResultTask2(activity, intent));
    }
}
