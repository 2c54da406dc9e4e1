/*
 * Holds the home projects view and one history project for a history project dialog callback; it
 * declares no methods of its own.
 */
package app.home.view;

import com.calvinia.cartoon.bean.HistoryProject;

import app.main.core.dialog.HistoryProjectDialog;

public class HistoryProjectHolder implements HistoryProjectDialog.Callback {
    public final HomeProjectsView owner;
    public final HistoryProject project;

    public HistoryProjectHolder(HomeProjectsView banner, HistoryProject project) {
        this.owner = banner;
        this.project = project;
    }
}
