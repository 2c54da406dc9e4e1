package app.cartoon.main.feature.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

/**
 * Server processing (or the colour filter) failed: offers to process again (state 2) or leave.
 */
public final class ProcessFailRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public ProcessFailRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoubleAnimateFailDialog.show(activity, activity.getString(R.string.privivia_process_failed), 2, 330, 100, 650);
    }
}
