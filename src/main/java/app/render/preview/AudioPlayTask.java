/*
 * Feeds mixed audio into the controller's AudioTrack until the shared future in futures[0] is
 * cancelled. It seeks the mixer to the start time, then repeatedly reads a frame at the start time
 * plus the time already written. Each frame is written to the track, and that time advances by the
 * bytes written divided by frame size and sample rate. On cancellation it stops and flushes the
 * track.
 */
package app.render.preview;

import android.media.AudioTrack;
import android.util.Log;

import app.render.player.PlaybackHolders.AudioHolder;

import java.lang.reflect.Array;
import java.util.concurrent.ScheduledFuture;

public final class AudioPlayTask implements Runnable {
    public final PreviewController controller;
    public final long startTime;
    public final ScheduledFuture[] futures;
    
    public AudioPlayTask(PreviewController controller, long startTime, ScheduledFuture[] futures) {
        this.controller = controller;
        this.startTime = startTime;
        this.futures = futures;
    }
    
    @Override
    public void run() {
        AudioTrack audioTrack = controller.audioTrack;
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            controller.audioTrack.play();
            // Always 0 here, since no frames have been written yet.
            long playedUs = (long) (0 * 1.0 / controller.audioFormat.sampleRate * 1E06);
            ((AudioHolder) controller.audioProvider).mixer.seek(startTime + playedUs);
            int playedFrames = 0;
            while (!futures[0].isCancelled()) {
                byte[][] data = (byte[][]) Array.newInstance(byte.class, 1, 1);
                controller.ensureAudioReady();
                // When the mixer returns null or empty data, nothing is written and the next pass
                // asks for the same time again.
                data[0] = ((AudioHolder) controller.audioProvider).mixer.readFrame(startTime + playedUs);
                if (data[0] != null && data[0].length != 0) {
                    // Example: 4096 bytes at frame size 4 and 44100 Hz add 1024 frames, which is
                    // about 23219 microseconds.
                    playedFrames += data[0].length / controller.audioFormat.frameSize;
                    controller.audioTrack.write(data[0], 0, data[0].length);
                    playedUs = (long) (playedFrames * 1.0 / controller.audioFormat.sampleRate * 1E06);
                }
            }
            controller.audioTrack.stop();
            controller.audioTrack.flush();
        } else {
            // In this branch no audio is played and the future is left untouched.
            Log.e("PreviewController", "play: audio track init failed");
        }
    }
}
