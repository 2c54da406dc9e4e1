/*
 * Applies the loaded face files to the album, but only while the photo tab is selected. In that
 * case it ends the pull-to-refresh animation, takes the shared FileCache.faceFiles list, gives it
 * to the adapter and redraws the list. With another tab selected, it does nothing.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;

public final class AlbumRefreshDataRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumRefreshDataRunnable(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.binding.photoTab.isSelected()) {
            activity.binding.refreshLayout.finishRefresh();
            activity.faceFiles = FileCache.faceFiles;
            activity.photoAdapter.setDataList(activity.faceFiles);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
