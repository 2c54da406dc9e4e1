/*
 * Starts playback once the player reports it is prepared. It starts activity.mediaPlayer rather
 * than the player argument, so the two are expected to be the same object.
 */
package app.cyvavo.task;

import android.media.MediaPlayer;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

public final class StartVideoOnPrepare implements MediaPlayer.OnPreparedListener {

    public final CyvaVoResultActivity activity;

    public StartVideoOnPrepare(CyvaVoResultActivity activity) { this.activity = activity; }

    @Override
    public final void onPrepared(MediaPlayer player) {
        activity.mediaPlayer.start();
    }
}
