/*
 * Registers the server task's two zip URLs, zipUrl and then zipUrl2, with the shared
 * ServerFileManager, reached through the owning upload callback's activity.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.server.ServerFileManager;

public final class AddZipFilesTask implements Runnable {

    public final UploadZipCallback owner;

    public AddZipFilesTask(UploadZipCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UploadZipCallback ua = owner;
        ServerFileManager.getInstance().addFile(ua.task.activity.serverTask.zipUrl);
        ServerFileManager.getInstance().addFile(ua.task.activity.serverTask.zipUrl2);
    }
}
