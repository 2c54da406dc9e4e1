/*
 * Resets the album list by calling showList with null. If a first refresh is still pending, it
 * also clears that flag, saves isFirstClickRefreshKeyword as false, reloads the keywords and shows
 * the keyword panel.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.prefs.PrefsManager;

public final class AlbumResumeTask implements Runnable {
    public final AlbumActivity activity;

    public AlbumResumeTask(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.showList(null);
        if (activity.firstRefreshPending) {
            // The flag is cleared before the work, so a later run of this task skips the keyword
            // block.
            activity.firstRefreshPending = false;
            PrefsManager prefsManager = PrefsManager.getInstance();
            prefsManager.getSpUtil().preferences.edit().putBoolean("isFirstClickRefreshKeyword", false).apply();
            activity.reloadKeywords();
            activity.showKeywordPanel(true);
        }
    }
}
