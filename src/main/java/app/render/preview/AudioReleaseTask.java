/*
 * Releases the audio side of the preview, releasing the AudioTrack and the mixer and nulling their
 * fields so a repeat run skips them. The latch countdown sits in finally, so a waiting shutdown is
 * released even if a release call throws. A null latch means nothing is waiting.
 */
package app.render.preview;

import android.media.AudioTrack;

import com.lightcone.vavcomposition.audio.AudioMixer;

import app.render.player.PlaybackHolders.AudioHolder;

import java.util.concurrent.CountDownLatch;

public final class AudioReleaseTask implements Runnable {
    public final PreviewController controller;
    public final CountDownLatch[] latches;
    
    
    public AudioReleaseTask(PreviewController controller, CountDownLatch[] latches) {
        this.controller = controller;
        this.latches = latches;
    }
    
    @Override
    public void run() {
        try {
            AudioTrack audioTrack = controller.audioTrack;
            if (audioTrack != null) {
                audioTrack.release();
                controller.audioTrack = null;
            }
            AudioHolder audioHolder = (AudioHolder) controller.audioProvider;
            AudioMixer mixer = audioHolder.mixer;
            if (mixer != null) {
                mixer.release();
                audioHolder.mixer = null;
            }
        } finally {
            if (latches[0] != null) {
                latches[0].countDown();
            }
        }
    }
}
