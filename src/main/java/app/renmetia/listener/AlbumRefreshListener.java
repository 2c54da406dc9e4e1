package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;

/**
 * Pull-to-refresh handler that reloads the album.
 */
public final class AlbumRefreshListener implements d.n.a.a.b.d.e_2 {
    public final FaceMixAlbumView albumView;

    @Override
    public final void a(d.n.a.a.b.a.f_2 refreshLayout) {
        // Cleared before the reload, which reports to a ReloadCallback for this view.
        FileCache.cacheValid = false;
        FileCache.reload(new ReloadCallback(this.albumView));
    }

    public AlbumRefreshListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
