/*
 * Logs one fixed statistics event when run. The activity passed to the constructor is not stored
 * or used.
 */
package app.ar.feature;

import app.manager.StatsLogger;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

public class ReportAlbumImportPreviewTask implements Runnable {

    public ReportAlbumImportPreviewTask(ArAlbumActivity activity) {
    }

    @Override
    public void run() {
        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u5bfc\u5165\u9875_\u9884\u89c8\u89c6\u9891", "2.5");
    }
}
