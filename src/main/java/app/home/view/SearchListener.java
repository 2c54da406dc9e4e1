/*
 * Handles a submitted keyword search on RenmeTiaPage. It logs the event, trims the keyword, adds
 * it to the search history, reports it to the service with an empty error handler, and requests
 * page 0 of results. Results reach the main thread as a RenmeTiaWorkListUpdater, and errors as a
 * ShowMessageDialogTask.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

import java.util.List;

public class SearchListener implements RenmeTiaPage.OnSearchListener {
        public final RenmeTiaPage host;

        public SearchListener(RenmeTiaPage host) {
            this.host = host;
        }

        @Override
        public void onSearch(String keyword) {
            StatsLogger.logEvent("Evvito_捏脸_首页_搜索_搜索完成", "2.4");

            // Trimming first means the history, the report and the search all use the same text; a
            // null keyword throws here.
            keyword = keyword.trim();
            RenmeTiaManager.getInstance().addSearchHistory(keyword);
            RenmeTiaService.Holder.INSTANCE.reportSearchKeyword(keyword, new RenmeTiaService.ReportBugCallback() {
                @Override
                public void onError() {
                }
            });
            // This always asks for index 0 and does not touch host.pageIndex.
            RenmeTiaService.Holder.INSTANCE.searchWork(keyword, 0, new SearchPageCallback(host) {
                @Override
                public void onResults(List<FBWork> items) {

                    ThreadUtil.runDelayedOnMain(new RenmeTiaWorkListUpdater(this, items),0);
                }

                @Override
                public void onError() {
                    ThreadUtil.runDelayedOnMain(new ShowMessageDialogTask(this),0);
                }
            });
        }
    }
