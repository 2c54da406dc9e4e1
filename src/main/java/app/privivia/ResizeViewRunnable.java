/*
 * Resizes the render view to the rect fitRect computes from the view's current size and the
 * project's aspect ratio.
 */
package app.privivia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;

public final class ResizeViewRunnable implements Runnable {

    public final PriviViaActivity activity;

    public ResizeViewRunnable(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = activity.binding.renderView.getLayoutParams();
        // Width and height are read when the runnable runs; before layout they are 0. Example: a
        // project of 1080x1920 gives a ratio of 0.5625, and the cast drops any fraction of the
        // result.
        float width = activity.binding.renderView.getWidth();
        float height = activity.binding.renderView.getHeight();
        CanvasRect rect = ImageUtils.fitRect(width, height, 1.0f * activity.project.width / activity.project.height);
        params.width = (int) rect.width;
        params.height = (int) rect.height;
        activity.binding.renderView.setLayoutParams(params);
    }
}
