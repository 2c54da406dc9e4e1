/*
 * Registers both result URLs of the owning callback's server task with the shared
 * ServerFileManager, first resultUrl and then resultUrl2, reaching the task through the callback's
 * activity.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.server.ServerFileManager;

public final class AddResultFilesTask implements Runnable {

    public final ResultPathCallback owner;

    public AddResultFilesTask(ResultPathCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResultPathCallback rp = owner;
        ServerFileManager.getInstance().addFile(rp.task.activity.serverTask.resultUrl);
        ServerFileManager.getInstance().addFile(rp.task.activity.serverTask.resultUrl2);
    }
}
