/*
 * Handles a pull-to-refresh on the album screen by clearing FileCache's shared isScanning flag and
 * starting a new file scan. The scan's results come back through a UiThreadCallback2 bound to the
 * activity.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.FileCache;

import java.util.Objects;

public final class AlbumRefreshListener implements OnRefreshListener {
    public final AlbumActivity activity;

    public AlbumRefreshListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Objects.requireNonNull(activity);
        // The flag is static, so resetting it here affects every user of FileCache, not just this
        // screen.
        FileCache.isScanning = false;
        FileCache.scanFiles(new UiThreadCallback2(activity));
    }
}
