package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

/**
 * The upload screen's progress tick: moves the bar by step, never past target.
 */
public class ProgressTimerTask extends ProgressAnimTask {
    public ProgressTimerTask(CyvaVoUploadActivity activity, int target, int step) {
        super(activity, target, step);
    }
}
