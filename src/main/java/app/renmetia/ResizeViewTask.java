/*
 * Resizes the result image view to the rect that ImageUtils.calcRect computes from the view's
 * current width and height and the fixed ratio 0.7758621.
 */
package app.renmetia;

import android.view.ViewGroup;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResizeViewTask implements Runnable {

    public final RenmeTiaResultActivity activity;

    public ResizeViewTask(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Has to run after layout, because getWidth and getHeight return 0 before the view is
        // measured.
        ViewGroup.LayoutParams layoutParams = activity.binding.resultImage.getLayoutParams();
        CanvasRect calcRect = ImageUtils.calcRect(activity.binding.resultImage.getWidth(),
                activity.binding.resultImage.getHeight(), 0.7758621F);
        // The int cast truncates fractional sizes; a width of 412.9 becomes 412.
        layoutParams.width = (int) calcRect.width;
        layoutParams.height = (int) calcRect.height;
        activity.binding.resultImage.setLayoutParams(layoutParams);
    }
}
