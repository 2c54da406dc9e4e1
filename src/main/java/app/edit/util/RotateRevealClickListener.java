package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Click listener that hides the overlay of {@link EditServerActivity}
 * by setting it to GONE.
 */
public final class RotateRevealClickListener implements View.OnClickListener {

    public final EditServerActivity activity;

    public RotateRevealClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides unconditionally with View.GONE (8), with no projectId check as in the delayed hide
     * tasks.
     */
    @Override
    public final void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
