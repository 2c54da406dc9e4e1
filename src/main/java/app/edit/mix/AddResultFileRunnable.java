/*
 * Registers the server task's result URL with ServerFileManager. serverTask is read when run
 * executes, not at construction, so it must be set by then.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

/**
 * 记下服务器上的结果文件，之后可以删除用户数据
 */
public final class AddResultFileRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;

    public AddResultFileRunnable(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ServerFileManager.getInstance().addFile(activity.serverTask.resultUrl);
    }
}
