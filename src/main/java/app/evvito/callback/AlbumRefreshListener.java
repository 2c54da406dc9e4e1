package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;
import d.n.a.a.b.a.f_2;
import d.n.a.a.b.d.e_2;

public final class AlbumRefreshListener implements e_2 {
    public final EvviToAlbumActivity activity;

    public AlbumRefreshListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 refreshLayout) {
        // The loaded flag is reset before load is called; results arrive through
        // AlbumLoadedCallback.
        FileCache.loaded = false;
        FileCache.load(new AlbumLoadedCallback(activity));
    }
}
