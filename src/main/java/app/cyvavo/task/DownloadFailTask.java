package app.cyvavo.task;

/**
 * The template download failed: shows the error dialog (status 5).
 */
public final class DownloadFailTask implements Runnable {
    public final CyvaVoDownloadListener listener;

    public DownloadFailTask(CyvaVoDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.showStatus(5);
    }
}
