/*
 * Listens for the project manage dialog closing and then updates the host's empty layout from the
 * current history project count.
 */
package app.home.view;

import android.view.View;

import app.dialog.ProjectManageDialog;
import app.manager.ProjectManager;

/**
 * 根据工程数量控制空视图的显示
 */
public class SelectionChangeListener implements ProjectManageDialog.DismissListener {

    public final HomeProjectsCallback host;

    public SelectionChangeListener(HomeProjectsCallback host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // The count is read fresh at dismissal, so deletions made in the dialog are reflected.
        // host.host is the object that owns the binding.
        host.host.binding.emptyLayout.setVisibility(ProjectManager.getInstance().getHistoryProjects().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
