package app.cartoon.main.feature.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

/**
 * Upload of the two pictures failed: offers to upload again (state 1) or leave.
 */
public final class UploadFailRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public UploadFailRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoubleAnimateFailDialog.show(activity, activity.getString(R.string.privivia_upload_failed), 1, 0, 66, 320);
    }
}
