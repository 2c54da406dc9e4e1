/*
 * Starts the filter view's media player once preparation finishes, unless the activity is
 * finishing or destroyed.
 */
package app.home.view;

import android.media.MediaPlayer;

/* compiled from: lambda */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ArFilterView view;

    public MediaPreparedListener(ArFilterView arFilterView) {
        this.view = arFilterView;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!this.view.activity.isFinishing() && !this.view.activity.isDestroyed()) {
            // The player is read from the view when the callback runs, not taken from the
            // argument, so a cleared field skips playback.
            MediaPlayer player = this.view.mediaPlayer;
            if (player != null) {
                player.start();
            }
        }
    }
}
