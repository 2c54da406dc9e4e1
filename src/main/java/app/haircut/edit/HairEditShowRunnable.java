/*
 * Makes the activity's loadingLayout VISIBLE; it touches a view, so it must run on the UI thread.
 */
package app.haircut.edit;

import android.view.View;

public final class HairEditShowRunnable implements Runnable {
    public final HairEditPanelCallback callbackHolder;

    @Override // java.lang.Runnable
    public final void run() {
        this.callbackHolder.activity.binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    public HairEditShowRunnable(HairEditPanelCallback hairEditPanelCallback) {
        this.callbackHolder = hairEditPanelCallback;
    }
}
