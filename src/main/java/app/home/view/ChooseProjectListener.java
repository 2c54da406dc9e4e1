/*
 * Reacts to a project choice in the home projects adapter by passing the history manager's current
 * project count to the home view's multi-select view. The chosen project and the boolean flag are
 * not used.
 */
package app.home.view;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

import d.m.a.util.HistoryManager;

public final class ChooseProjectListener implements HomeProjectsAdapter.OnChooseProjectListener {
    public final HomeProjectsView homeTab;

    public ChooseProjectListener(final HomeProjectsView homeTab) {
        this.homeTab = homeTab;
    }

    @Override
    public final void onChooseListener(final HistoryProject cartoonProject, final boolean b) {
        // The multi-select view may be null, for example outside multi-select mode, so the count
        // update is skipped then.
        if (this.homeTab.multiSelectView != null) {
            this.homeTab.multiSelectView.updateSelection(HistoryManager.getInstance().projects.size());
        }
    }
}
