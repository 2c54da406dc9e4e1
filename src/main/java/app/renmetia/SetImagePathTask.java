/*
 * Sets a new image path on the edit activity's image holder, then requests a render so the render
 * view shows the new image. AdjustResultCallback posts it through the render view's handler.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

public final class SetImagePathTask implements Runnable {

    public final RenmeTiaEditActivity activity;
    public final String path;

    public SetImagePathTask(RenmeTiaEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        activity.imageHolder.setImagePath(path);
        activity.binding.renderView.requestRender();
    }
}
