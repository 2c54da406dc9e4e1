package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity.UploadTimerTask;

public final class UploadTimerTextRunnable implements Runnable {
    public final int[] counters;
    public final UploadTimerTask task;

    /**
     * The stage title comes from the first unfinished step, in the order upload, process,
     * download; when all are done the final title is shown.
     */
    @Override
    public final void run() {
        UploadTimerTask task = this.task;
        int[] counters = this.counters;
        // counters is only read here; counters[0] % 3 picks one of three tips for the current
        // stage.
        EditServerUploadActivity activity = task.activity;
        // stage title follows the upload progress, the tip rotates every tick
        if (!activity.uploadDone) {
            activity.binding.titleText.setText(2131690050);
            // Example: counters[0] = 7 gives 7 % 3 = 1, the second tip. A negative counter gives a
            // negative remainder and falls through to the third tip.
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(2131689766);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(2131689675);
            } else {
                task.activity.binding.hintText.setText(2131689691);
            }
        } else if (!activity.processDone) {
            activity.binding.titleText.setText(2131689945);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(2131689472);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(2131689926);
            } else {
                task.activity.binding.hintText.setText(2131689690);
            }
        } else if (!activity.downloadDone) {
            activity.binding.titleText.setText(2131689744);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(2131689688);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(2131689957);
            } else {
                task.activity.binding.hintText.setText(2131690030);
            }
        } else {
            activity.binding.titleText.setText(2131689942);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(2131689985);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(2131689688);
            } else {
                task.activity.binding.hintText.setText(2131689689);
            }
        }
    }

    public UploadTimerTextRunnable(UploadTimerTask uploadTimerTask, int[] iArr) {
        this.task = uploadTimerTask;
        this.counters = iArr;
    }
}
