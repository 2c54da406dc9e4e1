/*
 * Handles a pull-to-refresh on the album view by invalidating the file cache and reloading it,
 * giving the album view to the reload callback.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;

public final class AlbumRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Set before reload is called, so the reload sees the cache as stale.
        FileCache.cacheValid = false;
        FileCache.reload(new ReloadCallback(this.albumView));
    }

    public AlbumRefreshListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
