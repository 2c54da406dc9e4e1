/*
 * Resizes the edit screen's preview container to the rectangle ImageUtils.fitRect computes from
 * the container's current size and the project's aspect ratio. It reads getWidth and getHeight, so
 * it gives meaningful sizes only after the container has been laid out.
 */
package app.cyvavo.task;

import android.view.ViewGroup;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

public final class ResizePreviewTask implements Runnable {

    public final CyvaVoEditActivity activity;

    public ResizePreviewTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        ViewGroup.LayoutParams lp = activity.binding.previewContainer.getLayoutParams();
        int w = activity.binding.previewContainer.getWidth();
        float rectW = (float) w;
        int h = activity.binding.previewContainer.getHeight();
        float rect = (float) h;
        float pw = (float) activity.project.width;
        float ph = (float) activity.project.height;
        // The ratio is width over height; for example, a 720 by 1280 project gives 0.5625.
        float ratio = 1.0f * pw / ph;

        CanvasRect rt = ImageUtils.fitRect(rectW, rect, ratio);

        // The int casts truncate fractional sizes.
        lp.width = (int) rt.width;
        lp.height = (int) rt.height;

        activity.binding.previewContainer.setLayoutParams(lp);
    }
}
