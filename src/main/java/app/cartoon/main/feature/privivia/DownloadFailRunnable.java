package app.cartoon.main.feature.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

/**
 * Download of the results failed: offers to download again (state 3) or leave.
 */
public final class DownloadFailRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public DownloadFailRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoubleAnimateFailDialog.show(activity, activity.getString(R.string.download_fail), 3, 660, 66, 890);
    }
}
