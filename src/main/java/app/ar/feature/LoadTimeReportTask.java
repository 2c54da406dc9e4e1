/*
 * Handles the video path produced by an AR loading run on ArLoadingActivity. If the activity is
 * alive and the path is non-empty, it measures the whole seconds since activity.startTime and logs
 * one duration-bucket event, chosen by whether the flow came from the album. On a low-end device
 * it logs one more bucket event. It then stores the path as videoPath and calls onLoadComplete. An
 * empty path calls onLoadFailed instead. A destroyed or finishing activity is finished with
 * nothing logged.
 */
package app.ar.feature;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.manager.StatsLogger;

/**
 * Posted onto the activity's UI thread by LoadingResultCallback, so every activity call below
 * happens on that thread.
 */
public final class LoadTimeReportTask implements Runnable {
    public final ArLoadCallback host;
    public final String path;

    public LoadTimeReportTask(ArLoadCallback arLoadCallback, String path) {
        this.host = arLoadCallback;
        this.path = path;
    }

    @Override
    public final void run() {
        // Checked before anything else, so an activity that is going away gets neither statistics
        // nor callbacks.
        if (!host.activity.isDestroyed() && !host.activity.isFinishing()) {
            // TextUtils.isEmpty counts both null and a zero-length string as a failed load.
            if (TextUtils.isEmpty(path)) {
                ArLoadingActivity.onLoadFailed(host.activity);
            } else {
                ArLoadingActivity activity = host.activity;
                // Integer division truncates. For example, 19999 ms gives 19 seconds and lands in
                // the first bucket, while 20000 ms gives 20 and lands in the second. A startTime
                // later than the current time gives a negative count, which also lands in the
                // first bucket.
                long seconds = (System.currentTimeMillis() - activity.startTime) / 1000L;
                // The buckets have upper-exclusive edges at 20, 40, 60, 120, 180 and 300 seconds,
                // and every value of 300 or more shares the last event. Exactly one event from
                // this chain is logged per completed load.
                if (ArEditStateTracker.fromAlbum) {
                    if (seconds < 20L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f020", "2.5");
                    } else if (seconds < 40L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f2040", "2.5");
                    } else if (seconds < 60L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f4060", "2.5");
                    } else if (seconds < 120L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f60120", "2.5");
                    } else if (seconds < 180L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f120180", "2.5");
                    } else if (seconds < 300L) {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f180300", "2.5");
                    } else {
                        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f300\u4e0a", "2.5");
                    }
                } else if (seconds < 20L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f020", "2.5");
                } else if (seconds < 40L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f2040", "2.5");
                } else if (seconds < 60L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f4060", "2.5");
                } else if (seconds < 120L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f60120", "2.5");
                } else if (seconds < 180L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f120180", "2.5");
                } else if (seconds < 300L) {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f180300", "2.5");
                } else {
                    StatsLogger.logEvent("vnn\u6ee4\u955c\u5f55\u5236\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f300\u4e0a", "2.5");
                }
                // The low-end events are logged in addition to the flow-specific event above, not
                // instead of it. Their buckets share the same edges but ignore fromAlbum.
                if (activity.lowEndDevice) {
                    if (seconds < 20L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f020", "2.5");
                    } else if (seconds < 40L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f2040", "2.5");
                    } else if (seconds < 60L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f4060", "2.5");
                    } else if (seconds < 120L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f60120", "2.5");
                    } else if (seconds < 180L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f120180", "2.5");
                    } else if (seconds < 300L) {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f180300", "2.5");
                    } else {
                        StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u52a0\u8f7d\u9875_\u52a0\u8f7d\u89c6\u9891\u5b8c\u6210_\u65f6\u957f300\u4e0a", "2.5");
                    }
                }
                // videoPath is set only after all logging is done, and immediately before
                // onLoadComplete is called.
                ArLoadingActivity loadingActivity = host.activity;
                loadingActivity.videoPath = path;
                ArLoadingActivity.onLoadComplete(loadingActivity);
            }
        } else {
            host.activity.finish();
        }
    }
}
