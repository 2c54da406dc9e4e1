package app.renmetia;

import app.util.FileCache;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import d.n.a.a.b.a.f_2;
import d.n.a.a.b.d.e_2;

import java.util.Objects;

public final class AlbumLoadListener implements e_2 {
    public final RenmeTiaAlbumActivity activity;

    public AlbumLoadListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void a(f_2 refreshLayout) {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = this.activity;
        Objects.requireNonNull(renmeTiaAlbumActivity);
        // Mark the cache stale so the albums are read again.
        FileCache.loaded = false;
        FileCache.load(new AlbumUiCallback(renmeTiaAlbumActivity));
    }
}
