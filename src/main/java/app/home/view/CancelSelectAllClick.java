/*
 * Click handler for cancel-select-all in the multi-select project view. It sets checked to true,
 * resets the view, logs a stats event, empties HistoryManager's selected projects and asks the
 * home tab adapter to refresh only its icons.
 */
package app.home.view;

import android.view.View;

import app.manager.StatsLogger;
import d.m.a.util.HistoryManager;

/* compiled from: lambda */
public final class CancelSelectAllClick implements View.OnClickListener {
    public final MultiSelectProjectView countView;

    public CancelSelectAllClick(MultiSelectProjectView historyCountView) {
        this.countView = historyCountView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.countView.checked = true;
        MultiSelectProjectView historyCountView = this.countView;
        historyCountView.resetState();
        // The listener must be a HistoryCountListenerAdapter; any other listener type makes this
        // cast throw.
        HistoryCountListenerAdapter listener = (HistoryCountListenerAdapter) historyCountView.listener;
        StatsLogger.log("\u5386\u53f2\u5de5\u7a0b\u9875_\u6279\u91cf\u7ba1\u7406_\u53d6\u6d88\u5168\u9009", "1.8");
        HistoryManager.getInstance().projects.clear();
        listener.homeTab.adapter.refreshIconOnly();
    }
}
