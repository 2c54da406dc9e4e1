/*
 * Clears the current keyword on the album activity. While firstClickRefresh is set, it also clears
 * that flag in memory and in preferences, reloads the keywords and reloads the album with true.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.prefs.PrefsManager;

public final class KeywordRefreshTask implements Runnable {

    public final DoubleAlbumActivity activity;

    @Override
    public final void run() {
        activity.setKeyword(null);
        if (activity.firstClickRefresh) {
            // Cleared in memory before the reload, so a second run in the same activity only
            // clears the keyword.
            activity.firstClickRefresh = false;
            PrefsManager.getInstance().getSpUtil().preferences.edit().putBoolean("isFirstClickRefreshKeyword", false).apply();
            activity.loadKeywords();
            activity.reloadAlbum(true);
        }
    }

    public KeywordRefreshTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
