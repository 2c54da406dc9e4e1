/*
 * Ties a MediaPlayer to the SurfaceView's surface through the activity's shared mediaPlayer field.
 * When the surface appears, a looping player is built, attached to it and prepared asynchronously;
 * AnimatePlayerPreparedListener starts it and AnimateVideoSizeListener resizes the view. When the
 * surface goes away, the player is stopped, reset, released and the field cleared, so the next
 * surfaceCreated builds a fresh one.
 */
package app.result.tasks;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import java.io.IOException;

public class AnimateSurfaceCallback implements SurfaceHolder.Callback {
    public final AnimateResultActivity activity;

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public AnimateSurfaceCallback(AnimateResultActivity animateResultActivity) {
        this.activity = animateResultActivity;
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A player already on the field means one exists, so a repeated creation does nothing.
        if (activity.mediaPlayer == null) {
            MediaPlayer player = activity.mediaPlayer = new MediaPlayer();
            try {
                player.setDataSource(activity.videoPath);
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                activity.mediaPlayer = null;
                return;
            }
            activity.mediaPlayer.setDisplay(surfaceHolder);
            activity.mediaPlayer.setOnPreparedListener(new AnimatePlayerPreparedListener(activity));
            try {
                activity.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.mediaPlayer.setOnVideoSizeChangedListener(new AnimateVideoSizeListener(activity));
            activity.mediaPlayer.setLooping(true);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        MediaPlayer player = activity.mediaPlayer;
        if (player != null && player != null) {
            player.stop();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
    }
}
