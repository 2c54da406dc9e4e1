/*
 * Starts the slide loop after a fling by calling stepSlide, but only once the layout has a
 * compareRenderer.
 */
package app.ui.callbacks.compare;

import com.calvinia.cartoon.view.compare.CompareLayout;

public final class CompareLayoutRunnable implements Runnable {
    public final CompareLayout view;

    public CompareLayoutRunnable(CompareLayout compareLayout) {
        this.view = compareLayout;
    }

    @Override
    public final void run() {
        // Without a renderer there is nothing to draw, so the call is skipped and no slide starts.
        if (view.compareRenderer != null) {
            view.stepSlide();
        }
    }
}
