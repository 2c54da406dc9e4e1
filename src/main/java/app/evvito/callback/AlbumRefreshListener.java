/*
 * Pull-to-refresh handler for the album. It clears FileCache.loaded before calling FileCache.load,
 * so the load does not see the cache as already loaded. An AlbumRefreshCallback bound to the
 * activity receives the outcome.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

public final class AlbumRefreshListener implements OnRefreshListener {
    public final EvviToAlbumActivity activity;

    public AlbumRefreshListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        FileCache.loaded = false;
        FileCache.load(new AlbumRefreshCallback(activity));
    }
}
