/*
 * Handles an ordinary click by setting optionLayout10 on the edit screen to GONE. The clicked view
 * is ignored, so any view can carry this listener.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayDoubleClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public HideOverlayDoubleClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
