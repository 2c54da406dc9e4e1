/*
 * Pull-to-refresh handler for the album screen. It clears FileCache's loaded flag and starts a new
 * load. The load reports completion through AlbumUiCallback, which brings RefreshSelectedTask onto
 * the UI thread.
 */
package app.renmetia;

import app.util.FileCache;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Objects;

public final class AlbumLoadListener implements OnRefreshListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumLoadListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Throws NullPointerException before touching the cache if no activity was given.
        Objects.requireNonNull(activity);
        // Mark the cache stale so the albums are read again.
        FileCache.loaded = false;
        FileCache.load(new AlbumUiCallback(activity));
    }
}
