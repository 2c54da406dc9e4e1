/*
 * Registers the server task's zip URL with ServerFileManager. serverTask is read when run
 * executes, not at construction, so it must be set by then.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

/**
 * 记下上传到服务器的文件，之后可以删除用户数据
 */
public final class AddZipFileRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;

    public AddZipFileRunnable(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ServerFileManager.getInstance().addFile(activity.serverTask.zipUrl);
    }
}
