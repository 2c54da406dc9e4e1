/*
 * Flips the edit screen's project between its old and young versions, then hands ResetLabelsTask
 * to the UI thread to swap the labels. The shared ProjectManager frame list is reversed, and layer
 * image paths swap their 100_10 and 10_100 markers. Layers 3 and 4 take oldPath or youngPath
 * depending on showOld, with srcId set to -1. This task reads showOld but does not change it.
 */
package app.cyvavo.task;

import android.text.TextUtils;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

import app.feature.personality.project.ProjectManager;

import java.util.Collections;

public final class SwapLayerImagesTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public SwapLayerImagesTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // The list is reversed on every run, so two runs restore the original order.
        Collections.reverse(ProjectManager.getInstance().frameList);

        for (int i = 0; i < activity.project.layers.size(); i++) {
            Layer layer = activity.project.layers.get(i);
            String path = layer.image;

            if (activity.showOld) {
                // Example: when showing old, a path containing 100_10 becomes 10_100; the else
                // branch does the reverse. Empty or null paths are left as they are.
                if (!TextUtils.isEmpty(path) && path.contains("100_10")) {
                    layer.image = path.replace("100_10", "10_100");
                }
                if (i == 3) {
                    layer.changeImage(true, activity.oldPath, activity.project.id);
                    layer.srcId = -1;
                } else if (i == 4) {
                    layer.changeImage(true, activity.oldPath, activity.project.id);
                    layer.srcId = -1;
                }
            } else {
                if (!TextUtils.isEmpty(path) && path.contains("10_100")) {
                    layer.image = path.replace("10_100", "100_10");
                }
                if (i == 3) {
                    layer.changeImage(true, activity.youngPath, activity.project.id);
                    layer.srcId = -1;
                } else if (i == 4) {
                    layer.changeImage(true, activity.youngPath, activity.project.id);
                    layer.srcId = -1;
                }
            }
        }

        activity.runOnUiThread(new ResetLabelsTask(activity));
    }
}
