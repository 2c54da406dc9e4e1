package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.util.FileCache;

import java.util.Objects;

/**
 * Pull-to-refresh on the album: rescans files, and results come back through UiThreadCallback2.
 */
public final class AlbumRefreshListener implements d.n.a.a.b.d.e_2 {
    public final AlbumActivity activity;

    public AlbumRefreshListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // d.n.a.a.b.d.e_2
    public final void a(d.n.a.a.b.a.f_2 refreshLayout) {
        AlbumActivity albumActivity = this.activity;
        Objects.requireNonNull(albumActivity);
        // The scanning flag is cleared before scanFiles is called.
        FileCache.isScanning = false;
        FileCache.scanFiles(new UiThreadCallback2(albumActivity));
    }
}
