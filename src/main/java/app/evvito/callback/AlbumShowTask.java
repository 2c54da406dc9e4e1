/*
 * Runs on the UI thread once the album is ready: hides the loading view and, unless the activity
 * is in custom mode, shows the face file list.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumShowTask implements Runnable {
    public final EvviToAlbumActivity activity;

    public AlbumShowTask(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void run() {
        activity.binding.loadingView.setVisibility(View.INVISIBLE);
        if (!activity.isCustomMode) {
            activity.showFileList(activity.faceFiles);
        }
    }
}
