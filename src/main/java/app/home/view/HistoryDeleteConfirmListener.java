/*
 * Confirms the deletion of one history project. It logs the event, closes the dialog, tells the
 * projects adapter which row is gone, deletes through ProjectManager and shows a delayed
 * "deleting" dialog. One second later it posts HistoryDeleteFollowUpTask with the same owner.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;

import java.util.Objects;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.manager.ProjectManager;
import app.manager.StatsLogger;

public final class HistoryDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final HistoryDeleteHolder owner;
    public final HistoryProject project;

    public HistoryDeleteConfirmListener(HistoryDeleteHolder owner, HistoryProject project) {
        this.owner = owner;
        this.project = project;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        Objects.requireNonNull(owner);
        StatsLogger.logToonHubEvent("历史工程页_选项delete_确认删除", "1.8");
        confirmDialog.dismiss();
        // The position comes from indexOf on the history list before deleteProject runs, while the
        // project is still looked up there; a project not in the list gives -1.
        owner.projects.adapter.notifyItemRemoved(ProjectManager.getInstance().getHistoryProjects().indexOf(project));
        ProjectManager.getInstance().deleteProject(project);
        LoadingDialog2 loadingDialog = new LoadingDialog2(owner.projects.context);
        loadingDialog.message = owner.projects.context.getString(R.string.deleting);
        loadingDialog.showWithDelay(1000L);
        // Posted on the root view with the same 1000 ms used for the loading dialog above.
        owner.projects.binding.getRoot().postDelayed(new HistoryDeleteFollowUpTask(
                owner), 1000L);
    }
}
