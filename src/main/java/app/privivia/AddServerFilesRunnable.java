/*
 * When run, registers both zip URLs of the server task with the shared ServerFileManager
 * singleton; the task is reached through the holder callback's activity.
 */
package app.privivia;

import com.calvinia.cartoon.server.ServerFileManager;

public final class AddServerFilesRunnable implements Runnable {
    public final DoubleAnimateUploadCallback holder;

    public AddServerFilesRunnable(DoubleAnimateUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DoubleAnimateUploadCallback callback = this.holder;

        ServerFileManager.getInstance().addFile(callback.holder.activity.serverTask.zipUrl);
        ServerFileManager.getInstance().addFile(callback.holder.activity.serverTask.zipUrl2);
    }
}
