/*
 * Sets up playback for a SimpleVideoView. It waits for a valid surface, creates the MediaHolder
 * once, and attaches the surface, the listener and the mute state. Then it resets the seek bar and
 * plays. It does nothing when the view has no mediaInfo.
 */
package modules.app.main.feature.ar.video;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

import modules.media.core.player.video.MediaHolder;

/**
 * Creates the player on the view's surface, then starts playback. When the surface does not exist
 * yet, this runs again once it is created.
 */
public class SimplePrepareRunnable implements Runnable {
    public final SimpleVideoView view;

    public SimplePrepareRunnable(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mediaInfo == null) {
            return;
        }
        SurfaceHolder holder = view.mSurface.getHolder();
        // Without a valid surface the player has nothing to draw into, so a one-shot callback runs
        // this runnable again once the surface is created.
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                    // The callback removes itself first, so it fires only once; a rerun that still
                    // finds no surface adds a new one.
                    surfaceHolder.removeCallback(this);
                    run();
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                }
            });
            return;
        }
        // An existing player is kept, so a rerun does not create a second MediaHolder.
        if (view.player == null) {
            view.player = new MediaHolder(view.mediaInfo);
        }
        view.player.setSurface(view.mSurface.getHolder().getSurface(), view.mSurface.getWidth(), view.mSurface.getHeight());
        view.player.addListener(view.playerListener);
        view.player.setMuted(view.muted);
        view.seekBar.setProgress(0);
        view.play();
    }
}
