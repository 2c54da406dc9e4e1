package app.haircut.edit;

public final class HairEditHideRunnable implements Runnable {
    public final HairItemDownloadListener listener;

    public HairEditHideRunnable(HairItemDownloadListener hairItemDownloadListener) {
        this.listener = hairItemDownloadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 8 is GONE, so the progress layout also gives up its layout space.
        this.listener.panelCallback.activity.binding.progressLayout.setVisibility(8);
    }
}
