package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.util.FileCache;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 双人模板-刷新回调，重新加载文件
 */
public final class StorageGrantListener implements OnRefreshListener {

    public final DoubleAlbumActivity activity;

    /**
     * On pull-to-refresh, clears FileCache.needsReload and then reloads the files, passing a
     * RunOnUiCallback bound to this activity.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        DoubleAlbumActivity albumActivity = this.activity;
        FileCache.needsReload = false;
        FileCache.load(new RunOnUiCallback(albumActivity));
    }

    public StorageGrantListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
