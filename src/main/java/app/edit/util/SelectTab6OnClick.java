package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Click shortcut that shows page index 6.
 *
 * <p>Usage:
 * <blockquote><pre>
 * view.setOnClickListener(
 *     new SelectTab6OnClick(activity));
 * </pre></blockquote>
 *
 * @see EditServerActivity#showPage(int, boolean)
 */
public final class SelectTab6OnClick implements View.OnClickListener {

    public final EditServerActivity activity;

    public SelectTab6OnClick(EditServerActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the index-5 shortcut, this has no guard: page 6 is shown even when it is already
     * current.
     */
    @Override
    public final void onClick(View view) {
        activity.showPage(6, true);
    }
}
