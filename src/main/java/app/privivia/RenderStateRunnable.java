/*
 * Redraws the preview with the current render params, then posts a state-finish runnable to the
 * main thread, so preview is re-enabled only after the render call returns.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.util.ThreadUtil;

public final class RenderStateRunnable implements Runnable {
    public final EditProgressListener owner;

    public RenderStateRunnable(EditProgressListener editProgressListener) {
        this.owner = editProgressListener;
    }

    @Override
    public final void run() {
        PriviViaActivity priviViaActivity = owner.activity;
        priviViaActivity.renderManager.renderer.render(priviViaActivity.renderParams);
        ThreadUtil.runDelayedOnMain(new StateFinishRunnable(owner), 0L);
    }
}
