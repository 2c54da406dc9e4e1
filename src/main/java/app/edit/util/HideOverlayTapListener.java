/*
 * Hides optionLayout10 on the edit screen when the view it is set on is clicked. Visibility
 * becomes GONE, and the clicked view itself is not read.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayTapListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public HideOverlayTapListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
