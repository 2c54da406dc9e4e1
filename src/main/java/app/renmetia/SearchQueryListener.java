/*
 * Runs a mix-album search when the user submits a keyword. It logs a stats event, records the
 * trimmed keyword in search history, reports it to the service, and requests the first page of
 * matching works. Results and errors are handed to the main thread through UpdateWorksRunnable and
 * ResultDialogTask.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import java.util.List;

public class SearchQueryListener implements FaceMixAlbumActivity.SearchPage.SearchListener {
    public final FaceMixAlbumActivity activity;

    public SearchQueryListener(FaceMixAlbumActivity faceMixAlbumActivity) {
        this.activity = faceMixAlbumActivity;
    }

    @Override
    public void onSearch(String keyword) {
        StatsLogger.logToonHubEvent("Evvito_\u634f\u8138_facemix_\u6df7\u5408\u56fe\u9009\u62e9\u9875_\u641c\u7d22_\u641c\u7d22\u5b8c\u6210", "2.4");
        // Only the trimmed form goes to history, the report and the search, so " cat " and "cat"
        // are handled alike.
        String trimmed = keyword.trim();
        RenmeTiaManager.getInstance().addSearchHistory(trimmed);
        // Failures of this report are ignored, and the search below runs regardless.
        RenmeTiaService.Holder.instance.reportSearchKeyword(trimmed, new RenmeTiaService.ReportBugCallback() {
            @Override
            public void onError() {
            }
        });
        // Page 0 asks for the first page of results for the trimmed keyword.
        RenmeTiaService.Holder.instance.searchWork(trimmed, 0, new FaceMixAlbumActivity.WorksSearchCallback(activity) {
            @Override
            public void onResults(List<FBWork> list) {
                ThreadUtil.runDelayedOnMain(new UpdateWorksRunnable(this, list), 0L);
            }

            @Override
            public void onError() {
                ThreadUtil.runDelayedOnMain(new ResultDialogTask(this), 0L);
            }
        });
    }
}
