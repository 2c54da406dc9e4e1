/*
 * Completion callback for FileCache.load that sends RefreshSelectedTask to the activity's UI
 * thread; runOnUiThread runs it at once when already on that thread and otherwise queues it.
 */
package app.renmetia;

import app.util.FileCache;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class AlbumUiCallback implements FileCache.ActivityCallback {
    public final RenmeTiaAlbumActivity activity;

    public AlbumUiCallback(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override // app.util.FileCache.ActivityCallback
    public final void callback() {
        activity.runOnUiThread(new RefreshSelectedTask(activity));
    }
}
