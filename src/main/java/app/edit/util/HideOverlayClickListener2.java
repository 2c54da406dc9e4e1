/*
 * Click handler that hides optionLayout10 on the edit screen by setting it to GONE, so it neither
 * takes space nor receives touches; the clicked view is ignored.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayClickListener2 implements View.OnClickListener {
    public final EditServerActivity activity;

    public HideOverlayClickListener2(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
