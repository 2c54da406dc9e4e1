package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Runnable that reloads the panel for the currently selected index.
 *
 * <p><b>Notes:</b></p>
 * <ul>
 *   <li>If the activity is finishing or destroyed, this task is skipped.</li>
 * </ul>
 *
 * @see EditServerActivity#renderHelper
 */
public final class ReloadPanelTask implements Runnable {

    public final EditServerActivity activity;

    public ReloadPanelTask(EditServerActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted task: the alive checks keep it from reloading panels of a closing activity.
     * selectedIndex is read when it runs.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;

        if (!a.isFinishing()) {
            if (!a.isDestroyed()) {
                a.renderHelper.reloadPanel(a.selectedIndex);
            }
        }
    }
}
