/*
 * Logs a stats event for a click on the filter entry, then starts the activity for the stored
 * intent. One of two further events is logged, depending on whether the view shows a preset video.
 */
package app.home.view;

import android.content.Intent;

import app.manager.StatsLogger;

/* compiled from: lambda */
public final class FilterEntryClickTask implements Runnable {
    public final ArFilterView view;
    public final Intent intent;

    public FilterEntryClickTask(ArFilterView arFilterView, Intent intent) {
        this.view = arFilterView;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StatsLogger.log("\u4e3b\u9875_vnn\u6ee4\u955c\u9875_\u70b9\u51fb\u5165\u53e3\u6309\u94ae", "2.5");
        if (this.view.showPresetVideo) {
            StatsLogger.log("\u4e3b\u9875_vnn\u6ee4\u955c\u9875_\u5c55\u793a\u9884\u8bbe\u89c6\u9891_\u70b9\u51fb\u5165\u53e3\u6309\u94ae", "2.5");
        } else {
            StatsLogger.log("\u4e3b\u9875_vnn\u6ee4\u955c\u9875_\u4f7f\u7528\u955c\u5934_\u70b9\u51fb\u5165\u53e3\u6309\u94ae", "2.5");
        }
        // The activity is started only after all events are logged, so the click is recorded even
        // if the launch fails.
        this.view.activity.startActivity(this.intent);
    }
}
