/*
 * Runs when the user confirms the batch-delete dialog for history projects. It logs the event,
 * closes the dialog, and walks every project held by HistoryManager. For each one it tells the
 * home tab's adapter that the item is removed, then deletes it through ProjectManager. It then
 * shows a loading dialog for one second and posts DelayedDialogTask on the tab's root view after
 * the same delay. The HistoryCountListenerAdapter passed in supplies the home tab whose adapter,
 * context and binding are used.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

import app.manager.ProjectManager;
import app.manager.StatsLogger;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import d.m.a.util.HistoryManager;

import java.util.Iterator;
import java.util.Objects;

// 历史记录项_批量操作（多选） 确认删除的监听  删除弹窗
public final class HistoryDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    public final HistoryCountListenerAdapter historyCountListener;

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        HistoryCountListenerAdapter countListener = historyCountListener;
        // A null listener throws NullPointerException here, before anything is logged or the
        // dialog is dismissed.
        Objects.requireNonNull(countListener);
        StatsLogger.logToonHubEvent("历史工程页批量管理_删除_确认删除", "1.8");
        confirmDialog.dismiss();

        Iterator<HistoryProject> iterator = HistoryManager.getInstance().projects.iterator();

        while (iterator.hasNext()) {
            HistoryProject project = iterator.next();
            HomeProjectsAdapter projectsAdapter = countListener.homeTab.adapter;
            // The project's index is looked up in the adapter's data list before deleteProject is
            // called for it.
            projectsAdapter.notifyItemRemoved(projectsAdapter.getDataList().indexOf(project));
            ProjectManager.getInstance().deleteProject(project);
        }

        LoadingDialog2 dialog = new LoadingDialog2(countListener.homeTab.context);
        dialog.message = countListener.homeTab.context.getString(R.string.loading__);
        // The loading dialog and the posted task both use 1000 ms, so the task runs about when the
        // dialog's display time ends.
        dialog.showFor(1000L);
        countListener.homeTab.binding.rootView.postDelayed(new DelayedDialogTask(countListener), 1000L);
    }

    public HistoryDeleteListener(HistoryCountListenerAdapter historyCountListener) {
        super();
        this.historyCountListener = historyCountListener;
    }
}
