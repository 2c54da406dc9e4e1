/*
 * Runs on the UI thread, posted by RunOnUiCallback; it ends the pull-to-refresh animation and
 * calls onAlbumLoaded only while the first tab button is selected.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumListRefreshRunnable implements Runnable {
    public final DoubleAlbumActivity activity;

    public AlbumListRefreshRunnable(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.binding.firstButton.isSelected()) {
            activity.binding.refreshLayout.finishRefresh();
            activity.onAlbumLoaded();
        }
    }
}
