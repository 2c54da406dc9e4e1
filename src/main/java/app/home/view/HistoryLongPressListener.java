/*
 * Turns a long press on a history project in HomeProjectsAdapter into
 * HomeProjectsView.enterMultiSelect on the held view, passing the pressed project.
 */
package app.home.view;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public class HistoryLongPressListener implements HomeProjectsAdapter.OnLongPressListener {

    public final HomeProjectsView listener;

    public HistoryLongPressListener(HomeProjectsView listener) {
        this.listener = listener;
    }

    @Override
    public void onLongPressListener(HistoryProject project) {
        HomeProjectsView.enterMultiSelect(listener, project);
    }
}
