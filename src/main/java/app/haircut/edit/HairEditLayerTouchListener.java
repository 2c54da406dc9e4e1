/*
 * Touch handler for a compare control. While the control is pressed, it removes the project's
 * second layer and hides the overlay, and on release or cancel it puts both back. The removed
 * layer and the overlay's earlier visibility are kept on the activity between down and up, and the
 * root view is untouchable for the length of the press.
 */
package app.haircut.edit;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.edit.util.ImageUtils;

import java.util.Objects;

public final class HairEditLayerTouchListener implements View.OnTouchListener {
    public final HairEditActivity activity;

    public HairEditLayerTouchListener(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        Objects.requireNonNull(activity);
        final int action = motionEvent.getAction();
        // A move is consumed and ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Released or cancelled: put the hair layer back and restore the overlay
                if (activity.project.layers.size() == 1) {
                    activity.project.layers.add(activity.removedLayer);
                }
                // Refreshed after the layer list changes, so the render shows the layer that was
                // put back.
                activity.binding.renderView.refresh();
                if (activity.overlayVisible) {
                    activity.binding.overlayView.setVisibility(View.VISIBLE);
                }
                ImageUtils.setViewTouchable(activity.binding.rootView, true);
            }
        }
        else {
            // Pressed: take out the hair layer and hide the overlay to show the original
            if (activity.project.layers.size() > 1) {
                activity.removedLayer = activity.project.layers.remove(1);
            }
            // Visibility is recorded before the overlay is hidden, so release shows the overlay
            // again only if it was visible when the press began.
            activity.overlayVisible = (activity.binding.overlayView.getVisibility() == View.VISIBLE);
            activity.binding.renderView.refresh();
            activity.binding.overlayView.setVisibility(View.INVISIBLE);
            ImageUtils.setViewTouchable(activity.binding.rootView, false);
            view.setEnabled(true);
        }
        // Returning true for every action, moves included, keeps this view receiving the rest of
        // the gesture after ACTION_DOWN.
        return true;
    }
}
