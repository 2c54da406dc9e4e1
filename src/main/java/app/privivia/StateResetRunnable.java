/*
 * Redraws the preview with the current render params, reached through the owning edit progress
 * listener; unlike RenderStateRunnable, it leaves preview and button state untouched.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class StateResetRunnable implements Runnable {
    public final EditProgressListener owner;

    public StateResetRunnable(EditProgressListener editProgressListener) {
        this.owner = editProgressListener;
    }

    @Override
    public final void run() {
        PriviViaActivity priviViaActivity = this.owner.activity;
        priviViaActivity.renderManager.renderer.render(priviViaActivity.renderParams);
    }
}
