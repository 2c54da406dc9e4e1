/*
 * Installs a RenderCallbacks listener on the edit activity's render view and then requests a
 * render, so the first frame is drawn with the listener already in place.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

public final class RenderInitTask implements Runnable {

    public final RenmeTiaEditActivity activity;

    public RenderInitTask(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        activity.binding.renderView.setRenderListener(new RenderCallbacks(activity));
        activity.binding.renderView.requestRender();
    }
}
