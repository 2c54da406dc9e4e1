package app.renmetia;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MixAlbumRefreshListener implements OnLoadMoreListener {
    public final FaceMixAlbumActivity activity;

    public MixAlbumRefreshListener(FaceMixAlbumActivity faceMixAlbumActivity) {
        this.activity = faceMixAlbumActivity;
    }

    // Loads the next page of search results.
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        FaceMixAlbumActivity faceMixAlbumActivity = this.activity;
        // The index advances before the request is sent; a failed request steps it back.
        // The keyword is the one currently held by the search view.
        faceMixAlbumActivity.pageIndex++;
        RenmeTiaService.Holder.instance.searchWork(faceMixAlbumActivity.searchView.searchKeyword.toString(), this.activity.pageIndex, new FaceMixAlbumActivity.WorksSearchCallback(faceMixAlbumActivity) {
            @Override
            public void onResults(List<FBWork> list) {
                // Results are posted to the main thread; errors end the load-more state there.
                ThreadUtil.runDelayedOnMain(new ResultListUpdateTask(this, list), 0L);
            }

            @Override
            public void onError() {
                ThreadUtil.runDelayedOnMain(() -> {
                    faceMixAlbumActivity.pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }, 0L);
            }
        });
    }
}
