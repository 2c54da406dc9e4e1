/*
 * Sets the upload screen's status and hint text for the current stage, found from the activity's
 * uploadStarted, processStarted and downloadStarted flags checked in that order. counter[0]
 * rotates the hint within each stage and is only read here. It touches views, so it has to run on
 * the main thread.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public final class RenmeTiaUploadTextRefresher implements Runnable {
    public final RenmeTiaUploadActivity.ProgressTextTask task;
    public final int[] counter;

    public RenmeTiaUploadTextRefresher(RenmeTiaUploadActivity.ProgressTextTask task, int[] counter) {
        this.task = task;
        this.counter = counter;
    }

    @Override
    public final void run() {
        RenmeTiaUploadActivity activity = task.activity;
        // The first unset flag decides the stage: for example, uploadStarted true and
        // processStarted false shows the reshaping text even if downloadStarted is set.
        if (!activity.uploadStarted) {
            activity.binding.statusText.setText(R.string.fb_processing_upload);
            // Two hints alternate by parity: counter 5 shows upload_hint and counter 6 shows
            // fb_processing_upload_hint. A negative odd counter gives -1, matches neither branch
            // and leaves the hint as it was.
            if (counter[0] % 2 == 1) {
                task.activity.binding.hintText.setText(R.string.upload_hint);
            } else if (counter[0] % 2 == 0) {
                task.activity.binding.hintText.setText(R.string.fb_processing_upload_hint);
            }
        } else if (!activity.processStarted) {
            activity.binding.statusText.setText(R.string.fb_reshaping);
            // Three hints rotate by counter mod 3, with the else branch taking every other
            // remainder: counter 7 gives 1 and shows reshape_hint_2.
            if (counter[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.reshape_hint_1);
            } else if (counter[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.reshape_hint_2);
            } else {
                task.activity.binding.hintText.setText(R.string.reshape_hint_3);
            }
        } else if (!activity.downloadStarted) {
            activity.binding.statusText.setText(R.string.processing);
            if (counter[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.process_hint_1);
            } else if (counter[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.process_hint_3);
            } else {
                task.activity.binding.hintText.setText(R.string.process_hint_4);
            }
        } else {
            // The download stage reuses process_hint_1 and process_hint_2 for its second and third
            // hints.
            activity.binding.statusText.setText(R.string.fb_download_result);
            if (counter[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.download_hint_1);
            } else if (counter[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.process_hint_1);
            } else {
                task.activity.binding.hintText.setText(R.string.process_hint_2);
            }
        }
    }
}
