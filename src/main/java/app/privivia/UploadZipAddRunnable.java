/*
 * Registers the upload result's zip URL with the shared server file manager. The URL is read from
 * the callback's outer activity when the runnable runs, not when it is created.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

public final class UploadZipAddRunnable implements Runnable {

    public final PriviViaUploadActivity.PriviViaUploadCallback callback;

    public UploadZipAddRunnable(PriviViaUploadActivity.PriviViaUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ServerFileManager.getInstance().addFile(callback.outer.resultInfo.zipUrl);
    }
}
