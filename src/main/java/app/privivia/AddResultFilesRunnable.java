/*
 * When run, registers both result URLs of the server task with the shared ServerFileManager
 * singleton; the task is reached through the holder's wrapper and activity.
 */
package app.privivia;

import com.calvinia.cartoon.server.ServerFileManager;

public final class AddResultFilesRunnable implements Runnable {
    public final DoubleUploadResultCallback holder;


    public AddResultFilesRunnable(DoubleUploadResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ServerFileManager.getInstance().addFile(holder.wrapper.activity.serverTask.resultUrl);
        ServerFileManager.getInstance().addFile(holder.wrapper.activity.serverTask.resultUrl2);
    }
}
