/*
 * Gives the compare layout a fixed-size rounded-rectangle outline with 8 dp corners.
 */
package app.ui.callbacks.compare;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.calvinia.cartoon.view.compare.CompareLayout;

import app.util.DisplayUtil;

public class CompareOutlineProvider extends ViewOutlineProvider {
    public final int width;
    public final int height;

    /**
     * The view argument is not stored; the outline uses only the width and height passed here, not
     * the view's later size.
     */
    public CompareOutlineProvider(CompareLayout view, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // dpToPx converts 8 dp to pixels for the current screen density.
        outline.setRoundRect(0, 0, width, height, DisplayUtil.dpToPx(8.0f));
    }
}
