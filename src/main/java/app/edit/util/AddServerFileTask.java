package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

/**
 * Minimal Runnable used to register the result URL of the server task
 * in ServerFileManager.
 *
 * <p>This task simply calls:
 * <pre>
 * ServerFileManager.getInstance().addFile(task.activity.serverTask.resultUrl);
 * </pre>
 */
public final class AddServerFileTask implements Runnable {

    public final EditServerUploadActivity.UploadTask task;

    public AddServerFileTask(EditServerUploadActivity.UploadTask task) {
        this.task = task;
    }

    /**
     * resultUrl is read when the task runs, not at construction, so it sees the value set by then.
     */
    @Override
    public final void run() {
        // Registers the result URL in the server file manager
        ServerFileManager.getInstance().addFile(
                task.activity.serverTask.resultUrl
        );
    }
}
