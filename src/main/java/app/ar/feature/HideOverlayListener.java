/*
 * Closes the edit screen's ratio panel when it is visible. Unlike the canvas ratio toggle, a click
 * while the panel is hidden leaves it hidden.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class HideOverlayListener implements View.OnClickListener {
    public HideOverlayListener(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 如果比例选择框可见
        if (activity.binding.ratioPanel.getVisibility() == View.VISIBLE) {
            activity.binding.ratioPanel.setVisibility(View.INVISIBLE);
        }
    }

    public final ArEditActivity activity;
}
