package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;

import app.dialog.ConfirmDialog;

/**
 * Delete option of one saved project: onCallback asks for confirmation, and
 * HistoryDeleteConfirmListener removes it from the list of the page (projects).
 */
public class HistoryDeleteHolder extends HomeProjectsCallback {
    public final HomeProjectsView projects;

    public HistoryDeleteHolder(HomeProjectsView projects) {
        super(projects);
        this.projects = projects;
    }

    @Override
    public void onCallback(Object result) {
        HistoryProject project = (HistoryProject) result;
        ConfirmDialog dialog = new ConfirmDialog(projects.context);
        dialog.setMessage(projects.context.getString(R.string.home_project_delete_confirm));
        dialog.setNegativeButton(projects.context.getString(R.string.home_cancel), SelectDismissListener.instance);
        dialog.setPositiveButton(projects.context.getString(R.string.home_project_delete),
                new HistoryDeleteConfirmListener(this, project));
        dialog.show();
    }
}
