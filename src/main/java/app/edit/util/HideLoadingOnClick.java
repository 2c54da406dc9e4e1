package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Click listener that hides the overlay of {@link EditServerActivity}
 * by setting it to GONE.
 *
 * <p>Usage example:
 * <blockquote><pre>
 * binding.optionLayout10.setOnClickListener(
 *     new HideLoadingOnClick(activity));
 * </pre></blockquote>
 */
public final class HideLoadingOnClick implements View.OnClickListener {

    public final EditServerActivity activity;

    public HideLoadingOnClick(EditServerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides unconditionally, whatever projectId holds. It is GONE, so the overlay also leaves
     * the layout.
     */
    @Override
    public final void onClick(View view) {
        activity.binding.optionLayout10.setVisibility(View.GONE);
    }
}
