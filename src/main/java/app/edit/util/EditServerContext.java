/*
 * Holds an EditServerActivity as a ServerPanel.ServerCallback; only the activity reference is
 * stored, and no callback methods are defined.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.edit.util.v2.ServerPanel;

/**
 * {@link ServerPanel.ServerCallback} bound to an {@link EditServerActivity}.
 */
public class EditServerContext implements ServerPanel.ServerCallback {

    public final EditServerActivity activity;

    public EditServerContext(EditServerActivity activity) {
        this.activity = activity;
    }

}
