/*
 * Sizes the edit preview once the container has a measured size. It computes a fitted rect from
 * the container's width and height; if either side is under 270dp, the container is shrunk to that
 * rect, the frame to 17dp less, and RenderInitTask is posted. Otherwise render callbacks are
 * attached and a render is requested directly.
 */
package app.renmetia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import app.util.DisplayUtil;

public final class RenmeTiaEditLayouter implements Runnable {
    public final RenmeTiaEditActivity activity;

    public RenmeTiaEditLayouter(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = activity.binding.previewContainer.getLayoutParams();
        CanvasRect rect = ImageUtils.fitSize(activity.binding.previewContainer.getWidth(), activity.binding.previewContainer.getHeight(), 1.0F);
        // If either side is under 270dp, the shrink path runs; only when both sides are at least
        // 270dp does the direct render path run.
        if (rect.width < DisplayUtil.dpToPx(270.0F) || rect.height < DisplayUtil.dpToPx(270.0F)) {
            params.width = (int) rect.width;
            params.height = (int) rect.height;
            activity.binding.previewContainer.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = activity.binding.previewFrame.getLayoutParams();
            // The frame is 17dp smaller than the rect in each dimension: at 3 px per dp, a 600 px
            // rect gives 600 - 51 = 549 px.
            params2.width = ((int) rect.width) - DisplayUtil.dpToPx(17.0F);
            params2.height = ((int) rect.height) - DisplayUtil.dpToPx(17.0F);
            activity.binding.previewFrame.setLayoutParams(params2);
            // Posting runs RenderInitTask on a later turn of the main thread, after the new params
            // have been set. The return keeps the direct render below from also running.
            activity.binding.previewContainer.post(new RenderInitTask(activity));
            return;
        }
        activity.binding.previewView.setRenderListener(new RenderCallbacks(activity));
        activity.binding.previewView.requestRender();
    }
}
