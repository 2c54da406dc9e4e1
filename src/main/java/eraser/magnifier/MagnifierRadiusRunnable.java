/*
 * Resizes the magnifier's circle to the given radius and keeps it centred in the magnifier view.
 * It does this by setting the circle's top-left margins from the view's half-size.
 */
package eraser.magnifier;

import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;

public final class MagnifierRadiusRunnable implements Runnable {
    public final MagnifierView view;
    public final int radius;

    public MagnifierRadiusRunnable(MagnifierView receiver, int radius) {
        this.view = receiver;
        this.radius = radius;
    }

    @Override
    public final void run() {
        MagnifierView magnifierView = this.view;
        magnifierView.circleView.setRadius(radius);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) magnifierView.circleView.getLayoutParams();
        int width = magnifierView.getWidth() / 2;
        int height = magnifierView.getHeight() / 2;
        // Example: a 300×200 view with radius 40 gives margins 110 and 60, so the 80-pixel circle
        // is centred at (150, 100).
        layoutParams.leftMargin = width - radius;
        layoutParams.topMargin = height - radius;
        // Setting the params again makes the view apply the changed margins.
        magnifierView.circleView.setLayoutParams(layoutParams);
    }
}
