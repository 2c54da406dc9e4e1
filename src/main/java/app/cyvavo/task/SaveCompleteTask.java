package app.cyvavo.task;

import app.dialog.LoadingDialog2;

/**
 * On the UI thread after the edit result was saved: shows the result, or waits when saving failed.
 */
public final class SaveCompleteTask implements Runnable {
    public final SaveProjectCallback callback;
    public final LoadingDialog2 dialog;
    public final Boolean success;
    public final String projectPath;

    public SaveCompleteTask(SaveProjectCallback callback, LoadingDialog2 dialog, Boolean success, String projectPath) {
        this.callback = callback;
        this.dialog = dialog;
        this.success = success;
        this.projectPath = projectPath;
    }

    @Override
    public final void run() {
        new ShowResultOrWaitTask(callback.activity, dialog, Boolean.TRUE.equals(success)).run();
    }
}
