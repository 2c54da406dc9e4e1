/*
 * Updates the upload screen's status and hint text from the activity's progress flags. The first
 * false among realUploaded, modelUploaded and resultReady picks the uploading, processing or
 * downloading stage; when all are true, the finishing stage is used. Within a stage, counter[0] %
 * 3 picks one of three hints. The counter is held in a shared array, so any change its owner makes
 * is seen on the next run.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class TimerTextRunnable implements Runnable {
    public final FaceMorphUploadActivity.UploadTimerTask task;
    /**
     * Only counter[0] is read, and this class never changes it.
     */
    public final int[] counter;

    @Override
    public final void run() {
        // The stages are tested in order, so a later flag matters only once every earlier flag is
        // true.
        if (!this.task.activity.realUploaded) {
            this.task.activity.binding.statusText.setText(R.string.stage_uploading);

            // For example, counter 7 gives 7 % 3 = 1 and the second hint; a negative counter gives
            // a negative remainder, which falls to the else branch.
            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(R.string.tip_upload_1);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(R.string.tip_upload_2);
            } else {
                this.task.activity.binding.hintText.setText(R.string.tip_upload_3);
            }
        } else if (!this.task.activity.modelUploaded) {
            this.task.activity.binding.statusText.setText(R.string.stage_processing);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(R.string.tip_process_1);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(R.string.tip_process_2);
            } else {
                this.task.activity.binding.hintText.setText(R.string.tip_process_3);
            }
        } else if (!this.task.activity.resultReady) {
            this.task.activity.binding.statusText.setText(R.string.stage_downloading);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(R.string.tip_download_1);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(R.string.tip_download_2);
            } else {
                this.task.activity.binding.hintText.setText(R.string.tip_download_3);
            }
        } else {
            // This stage is reached only when realUploaded, modelUploaded and resultReady are all
            // true.
            this.task.activity.binding.statusText.setText(R.string.stage_finishing);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(R.string.tip_finish_1);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(R.string.tip_download_1);
            } else {
                this.task.activity.binding.hintText.setText(R.string.tip_finish_3);
            }
        }
    }

    public TimerTextRunnable(FaceMorphUploadActivity.UploadTimerTask uploadTimerTask, int[] iArr) {
        this.task = uploadTimerTask;
        this.counter = iArr;
    }
}
