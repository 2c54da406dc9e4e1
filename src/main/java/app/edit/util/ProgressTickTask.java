package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import java.util.TimerTask;

/**
 * One tick of the upload progress (see ProgressTimerTask): raises the bar by one, from start at
 * the least, and stops at end, the ceiling of the running step.
 */
public class ProgressTickTask extends TimerTask {

    public final EditServerUploadActivity activity;
    public final int start;
    public final int end;

    public ProgressTickTask(EditServerUploadActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        int progress = Math.max(start, activity.binding.progressBar.getProgress());
        if (progress < end) {
            activity.binding.progressBar.setProgress(progress + 1);
        }
    }
}
