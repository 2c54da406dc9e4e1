package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * A click shortcut that switches the current page to index 5.
 *
 * <p>Behavior:
 * <blockquote><pre>
 * If current image/page index is NOT 5 →
 *         activity.showPage(5, true);
 *         activity.showGuide(5);
 *
 * If already at 5 → do nothing
 * </pre></blockquote>
 *
 * @see EditServerActivity#showPage(int, boolean)
 * @see EditServerActivity#showGuide(int)
 */
public final class ToggleImageIndexOnClick implements View.OnClickListener {

    public final EditServerActivity activity;

    public ToggleImageIndexOnClick(EditServerActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when imageIndex is already 5, so the page and its guide are not shown again.
     * The index is read from projectServer on each click.
     */
    @Override
    public final void onClick(View view) {
        EditServerActivity a = activity;
        if (a.projectServer.imageIndex != 5) {
            a.showPage(5, true);
            a.showGuide(5);
        }
    }
}
