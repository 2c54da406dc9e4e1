/*
 * Hides the editor's loading view, reaching the activity through its HairEditPanelCallback owner;
 * because it changes a view, it must run on the main thread.
 */
package app.haircut.edit;

import android.view.View;

public final class HairEditHideLoadingRunnable implements Runnable {
    public final HairEditPanelCallback owner;

    public HairEditHideLoadingRunnable(final HairEditPanelCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.binding.loadingView.setVisibility(View.GONE);
    }
}
