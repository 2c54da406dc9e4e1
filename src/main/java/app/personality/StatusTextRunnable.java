/*
 * Sets the status text from the first unfinished stage, checked in order: photo upload, model
 * upload, then result generation. Once all three flags are true the text is left unchanged.
 * TickTimerTask posts this to the UI thread on every tick.
 */
package app.personality;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class StatusTextRunnable implements Runnable {
    final public  TickTimerTask timerTask;

    public StatusTextRunnable(TickTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        /*
         * 展示任务进度文本
         * */
        EditPersonalityUploadActivity activity = this.timerTask.activity;
        if (!activity.photoUploaded) {
            activity.binding.statusText.setText(R.string.label_upload_photo);
        } else if (!activity.modelUploaded) {
            activity.binding.statusText.setText(R.string.label_model_result);
        } else if (!activity.resultGenerated) {
            activity.binding.statusText.setText(R.string.label_generate_avatar);
        }
    }
}
