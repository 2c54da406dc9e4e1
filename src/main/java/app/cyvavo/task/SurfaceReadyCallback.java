/*
 * Ties the result activity's shared MediaPlayer to the lifetime of its surface. The first
 * surfaceCreated builds the player and starts asynchronous preparation, with prepared and size
 * callbacks going to StartVideoOnPrepare and VideoSizeAdjuster. Later surfaces only reattach the
 * display, and surfaceDestroyed detaches it without releasing the player.
 */
package app.cyvavo.task;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

/**
 * Once the result surface exists: plays activity.path on it in a loop.
 */
public final class SurfaceReadyCallback implements SurfaceHolder.Callback {
    public final CyvaVoResultActivity activity;

    public SurfaceReadyCallback(CyvaVoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A closing activity gets no new player.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            if (activity.mediaPlayer == null) {
                activity.mediaPlayer = new MediaPlayer();
                activity.mediaPlayer.setDataSource(activity.path);
                activity.mediaPlayer.setLooping(true);
                activity.mediaPlayer.setOnPreparedListener(new StartVideoOnPrepare(activity));
                activity.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeAdjuster(activity));
                activity.mediaPlayer.setDisplay(holder);
                activity.mediaPlayer.prepareAsync();
            } else {
                activity.mediaPlayer.setDisplay(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.setDisplay(null);
        }
    }
}
