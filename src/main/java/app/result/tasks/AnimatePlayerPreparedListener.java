/*
 * Starts playback once the animated result screen's MediaPlayer finishes its asynchronous
 * preparation.
 */
package app.result.tasks;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

public final class AnimatePlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AnimateResultActivity activity;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the player held on the activity rather than the callback argument;
        // AnimateSurfaceCallback registers this listener on that same field's player.
        this.activity.mediaPlayer.start();
    }

    public AnimatePlayerPreparedListener(AnimateResultActivity animateResultActivity) {
        this.activity = animateResultActivity;
    }
}
