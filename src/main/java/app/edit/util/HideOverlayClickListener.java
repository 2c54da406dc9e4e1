/*
 * Click listener that hides the activity's option overlay with GONE, so the overlay also stops
 * taking layout space.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.binding.optionLayout10.setVisibility(View.GONE);
    }

    public HideOverlayClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
