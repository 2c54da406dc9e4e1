package app.haircut.edit;

import android.view.View;

public final class HairEditHideProgressRunnable implements Runnable {
    public final HairItemDownloadListener listener;

    public HairEditHideProgressRunnable(HairItemDownloadListener hairItemDownloadListener) {
        this.listener = hairItemDownloadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GONE, so the progress layout also gives up its layout space.
        this.listener.panelCallback.activity.binding.progressLayout.setVisibility(View.GONE);
    }
}
