/*
 * Wraps one MediaPlayer for the file at mediaInfo.path. setSurface with a non-null surface opens
 * the player and prepares it asynchronously. playRange starts playback at once, or, if the player
 * is not yet prepared, stores its start in pendingStartUs for the prepared callback to replay.
 * While playing, progressTask runs tick on the shared main handler every PROGRESS_INTERVAL_MS,
 * reporting the position and stopping at endUs. Each event is posted onto each listener's own
 * handler; playRange does nothing until setSurface has created the player, and after release
 * nothing reopens it.
 */
package modules.media.core.player.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.common.video.media.info.MediaInfo;
import modules.media.core.preview.PreviewController;
import modules.media.core.util.ThreadHolder;

/**
 * Video player for the preview views, on android.media.MediaPlayer. Times are in microseconds.
 * playRange plays from a start to an end time and reports progress every 30 ms to the listeners
 * (each on its own handler); reaching the end pauses and reports onPlayEnd.
 */
public class MediaHolder {
    public static final long PROGRESS_INTERVAL_MS = 30L;

    public final MediaInfo mediaInfo;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot even while listeners are added;
     * addListener keeps it free of nulls and duplicates.
     */
    public final List<PreviewController.Listener> listeners = new CopyOnWriteArrayList<>();
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public boolean released;
    public boolean muted;
    /**
     * Long.MAX_VALUE means no end, so playback runs until the player's completion callback.
     */
    public long endUs = Long.MAX_VALUE;
    /** Start requested before the player was prepared, -1 when none. */
    public long pendingStartUs = -1;
    /**
     * Kept as one instance so removeCallbacks(progressTask) can cancel a queued tick before a new
     * loop is posted.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public MediaHolder(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void addListener(PreviewController.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Attaches the player to a surface (opening the file the first time); null detaches it.
     */
    public void setSurface(Surface surface, int width, int height) {
        // After release the player is gone for good, so a later surface must not reopen it.
        if (released) {
            return;
        }
        if (surface == null) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            return;
        }
        // The first non-null surface creates the player; if open failed, mediaPlayer is null again
        // and the next surface tries once more.
        if (mediaPlayer == null) {
            open();
        }
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void open() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mediaInfo.path);
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                applyVolume();
                // Replays a start that playRange deferred, using the endUs that playRange saved
                // before it returned.
                if (pendingStartUs >= 0) {
                    long start = pendingStartUs;
                    pendingStartUs = -1;
                    playRange(start, endUs);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> onEnd());
            // Asynchronous: prepared stays false until the listener above runs, and until then
            // play, seek and volume calls either wait or do nothing.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("MediaHolder", "open " + mediaInfo.path, e);
            // Drops the half-set-up player so every later null check sees no player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void playRange(long startUs, long endUs) {
        // Stored before the early returns so a deferred start keeps its end; an end of 0 or below
        // means play to completion.
        this.endUs = endUs <= 0 ? Long.MAX_VALUE : endUs;
        if (released || mediaPlayer == null) {
            return;
        }
        if (!prepared) {
            pendingStartUs = startUs;
            return;
        }
        // Converts microseconds to the milliseconds MediaPlayer takes, e.g. 2,500,000 us seeks to
        // 2500 ms.
        mediaPlayer.seekTo((int) (startUs / 1000));
        mediaPlayer.start();
        for (PreviewController.Listener listener : listeners) {
            listener.getHandler().post(listener::onPlayStart);
        }
        // Restarts the progress loop with an immediate tick and cancels one already queued.
        ThreadHolder.mainHandler.removeCallbacks(progressTask);
        ThreadHolder.mainHandler.post(progressTask);
    }

    public void pause() {
        // Cancels a deferred start, so the prepared callback does not begin playback after a
        // pause.
        pendingStartUs = -1;
        ThreadHolder.mainHandler.removeCallbacks(progressTask);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Listeners hear onPlayPause even when nothing was playing.
        for (PreviewController.Listener listener : listeners) {
            listener.getHandler().post(listener::onPlayPause);
        }
    }

    public void seekTo(long timeUs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) (timeUs / 1000));
            // Reports the requested time right away, since tick only reports while playing.
            notifyProgress(timeUs);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * True once released: the player will not play again.
     */
    public boolean isEnded() {
        return released;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    public void release() {
        // Set first so setSurface and playRange return early from now on.
        released = true;
        ThreadHolder.mainHandler.removeCallbacks(progressTask);
        listeners.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void applyVolume() {
        // Skipped before preparation; the prepared callback calls it again, so a setMuted made
        // earlier takes effect then.
        if (mediaPlayer != null && prepared) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void tick() {
        // Ends the loop once playback has paused or completed, or the player is gone.
        if (!isPlaying()) {
            return;
        }
        // Converts milliseconds to microseconds: 1530 ms gives 1,530,000 us, and with endUs at
        // 1,500,000 the check below pauses and ends.
        long positionUs = mediaPlayer.getCurrentPosition() * 1000L;
        // Reported before the end check, so the last progress can pass endUs by up to one
        // interval.
        notifyProgress(positionUs);
        if (positionUs >= endUs) {
            mediaPlayer.pause();
            onEnd();
            return;
        }
        ThreadHolder.mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void notifyProgress(long positionUs) {
        for (PreviewController.Listener listener : listeners) {
            listener.getHandler().post(() -> listener.onProgress(positionUs));
        }
    }

    private void onEnd() {
        // Reached from the completion callback and from tick; cancels any queued tick before
        // listeners hear onPlayEnd.
        ThreadHolder.mainHandler.removeCallbacks(progressTask);
        for (PreviewController.Listener listener : listeners) {
            listener.getHandler().post(listener::onPlayEnd);
        }
    }
}
