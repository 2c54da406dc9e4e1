/*
 * Reloads the album with a null argument. Only on the first click refresh, it also clears the
 * in-memory flag, writes false under "isFirstClickRefreshKeyword", refreshes the refresh tip and
 * shows the keyword tip.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.prefs.PrefsManager;

public final class AlbumFirstRefreshRunnable implements Runnable {
    public final EvviToAlbumActivity activity;

    @Override
    public final void run() {
        activity.loadAlbum(null);
        if (activity.isFirstClickRefresh) {
            // Clearing the field before the asynchronous apply() below means a second run in this
            // session skips the branch even if the write has not landed yet.
            activity.isFirstClickRefresh = false;
            PrefsManager.getInstance().getSpUtil().preferences.edit().putBoolean("isFirstClickRefreshKeyword", false).apply();
            activity.updateRefreshTip();
            activity.showKeywordTip(true);
        }
    }

    public AlbumFirstRefreshRunnable(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
