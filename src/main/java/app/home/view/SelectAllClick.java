/*
 * Select-all handler for the multi-select project view. When there is at least one history
 * project, it swaps the select-all button for cancel-select-all and shows the active icon. It also
 * shows the project count, logs a stats event and makes HistoryManager's selection equal to every
 * history project. Finally it refreshes the home tab adapter's icons.
 */
package app.home.view;

import android.view.View;

import app.manager.ProjectManager;
import app.manager.StatsLogger;
import d.m.a.util.HistoryManager;

/* compiled from: lambda */
public final class SelectAllClick implements View.OnClickListener {
    public final MultiSelectProjectView countView;

    public SelectAllClick(MultiSelectProjectView historyCountView) {
        this.countView = historyCountView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiSelectProjectView historyCountView = this.countView;
        int count = ProjectManager.getInstance().getHistoryCount();
        // With zero history projects the click does nothing, and the select-all button stays
        // visible.
        if (count != 0) {
            historyCountView.checked = false;
            historyCountView.binding.selectAllButton.setVisibility(View.GONE);
            historyCountView.binding.cancelSelectAllButton.setVisibility(View.VISIBLE);
            historyCountView.selectAll();
            historyCountView.binding.activeIcon.setVisibility(View.VISIBLE);
            historyCountView.binding.inactiveIcon.setVisibility(View.GONE);
            // The text shows the count read above, for example "5" for five history projects, not
            // the size of the list copied into the selection.
            historyCountView.binding.countText.setText(String.valueOf(count));
            HistoryCountListenerAdapter listener = (HistoryCountListenerAdapter) historyCountView.listener;
            StatsLogger.log("\u5386\u53f2\u5de5\u7a0b\u9875_\u6279\u91cf\u7ba1\u7406_\u5168\u9009", "1.8");
            HistoryManager historyManager = HistoryManager.getInstance();
            // The selection is cleared before refilling, so projects picked earlier are not added
            // a second time.
            historyManager.projects.clear();
            historyManager.projects.addAll(ProjectManager.getInstance().getHistoryProjects());
            listener.homeTab.adapter.refreshIconOnly();
        }
    }
}
