package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

/**
 * Sets the upload progress text. The status follows the first unset flag, in order realUploaded,
 * modelUploaded, resultReady. The hint rotates among three messages per stage.
 */
public final class TimerTextRunnable implements Runnable {
    public final FaceMorphUploadActivity.UploadTimerTask task;
    public final int[] counter;

    @Override
    public final void run() {
        if (!this.task.activity.realUploaded) {
            this.task.activity.binding.statusText.setText(2131690050);

            // counter[0] % 3 picks the hint, so counts 0, 1, 2, 3 give hints one, two, three, one.
            // This runnable only reads counter[0]. A negative count gives a negative remainder and
            // falls to the else branch.
            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(2131689766);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(2131689675);
            } else {
                this.task.activity.binding.hintText.setText(2131689691);
            }
        } else if (!this.task.activity.modelUploaded) {
            this.task.activity.binding.statusText.setText(2131689945);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(2131689472);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(2131689926);
            } else {
                this.task.activity.binding.hintText.setText(2131689690);
            }
        } else if (!this.task.activity.resultReady) {
            this.task.activity.binding.statusText.setText(2131689744);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(2131689688);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(2131689957);
            } else {
                this.task.activity.binding.hintText.setText(2131690030);
            }
        } else {
            this.task.activity.binding.statusText.setText(2131689942);

            if (this.counter[0] % 3 == 0) {
                this.task.activity.binding.hintText.setText(2131689985);
            } else if (this.counter[0] % 3 == 1) {
                this.task.activity.binding.hintText.setText(2131689688);
            } else {
                this.task.activity.binding.hintText.setText(2131689689);
            }
        }
    }

    public TimerTextRunnable(FaceMorphUploadActivity.UploadTimerTask uploadTimerTask, int[] iArr) {
        this.task = uploadTimerTask;
        this.counter = iArr;
    }
}
