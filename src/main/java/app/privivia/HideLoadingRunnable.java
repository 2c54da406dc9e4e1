/*
 * When run, hides the test activity's loading layer, which is reached through the GIF export
 * listener's owner.
 */
package app.privivia;

import android.view.View;

public final class HideLoadingRunnable implements Runnable {
    public final GifExportListener holder;

    public HideLoadingRunnable(GifExportListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.owner.activity.binding.loadingLayout.setVisibility(View.GONE);
    }
}
