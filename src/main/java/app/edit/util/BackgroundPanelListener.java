/*
 * Implements the background panel's listener by keeping a reference to the edit activity, which is
 * set once in the constructor and never changed.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public class BackgroundPanelListener implements EditServerBackgroundPanel.Listener {
    public final EditServerActivity activity;

    public BackgroundPanelListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
