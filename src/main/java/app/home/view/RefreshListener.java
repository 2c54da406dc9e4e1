/*
 * Load-more handler for RenmeTiaPage. Each call advances the page's pageIndex and runs a keyword
 * search for that index through the RenmeTiaService singleton, reading the keyword from the page's
 * search view.
 */
package app.home.view;

import androidx.annotation.NonNull;

import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class RefreshListener implements OnLoadMoreListener {

    public final RenmeTiaPage host;

    public RefreshListener(RenmeTiaPage host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the request so that the request asks for the next page, and
        // the error path takes it back so a retry asks for the same page again.
        host.pageIndex++;
        // It is restored on error and the load more is finished as failed. Results and errors
        // are posted to the main thread.
        RenmeTiaService.Holder.INSTANCE.searchWork(host.searchView.searchKeyword.toString(), host.pageIndex, new SearchPageCallback(host) {
            @Override
            public void onResults(List<FBWork> items) {

                // Here this is the anonymous SearchPageCallback, which the reload task receives
                // along with the items.
                ThreadUtil.runDelayedOnMain(new RenmeTiaReloadTask(this, items),0);
            }

            @Override
            public void onError() {
                // finishLoadMore(false) tells the refresh layout that this load did not succeed,
                // so its load-more state ends rather than staying open.
                ThreadUtil.runDelayedOnMain(() -> {
                    page.pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }, 0);
            }
        });
    }
}
