/*
 * Re-enables preview and unselects the export button; RenderStateRunnable posts it to the main
 * thread once its render has returned.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class StateFinishRunnable implements Runnable {
    public final EditProgressListener owner;

    public StateFinishRunnable(EditProgressListener editProgressListener) {
        this.owner = editProgressListener;
    }

    @Override
    public final void run() {
        PriviViaActivity priviViaActivity = this.owner.activity;
        priviViaActivity.canPreview = true;
        priviViaActivity.binding.exportButton.setSelected(false);
    }
}
