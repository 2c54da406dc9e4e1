/*
 * Multi-select listener that holds the home projects view, which LoadingDialogListener reaches
 * through homeTab.
 */
package app.home.view;

public class HistoryCountListenerAdapter implements MultiSelectProjectView.MultiSelectListener {
    public final HomeProjectsView homeTab;

    public HistoryCountListenerAdapter(HomeProjectsView homeTab) {
        this.homeTab = homeTab;
    }
}
