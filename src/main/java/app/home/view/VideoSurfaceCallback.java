/*
 * Starts a looping, muted video from a raw resource once the surface exists, drawn on the
 * ArFilterView's previewHolder rather than the holder passed in. Setup only begins preparation.
 * MediaPreparedListener and VideoSizeChangedListener, built on the same view, act once the player
 * is prepared or reports its video size. Surface changes and destruction do nothing here.
 */
package app.home.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final ArFilterView videoView;

    public VideoSurfaceCallback(ArFilterView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            videoView.mediaPlayer = new MediaPlayer();
            // The android.resource form is package followed by resource id, which points the
            // player at the arrw raw resource.
            String path = "android.resource://" + videoView.activity.getPackageName() + "/" + R.raw.arrw;
            videoView.mediaPlayer.setDataSource(videoView.activity, Uri.parse(path));
            videoView.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            videoView.mediaPlayer.setLooping(true);
            videoView.mediaPlayer.setDisplay(videoView.previewHolder);
            // Volume 0 on both channels silences playback without removing the audio track.
            videoView.mediaPlayer.setVolume(0, 0);
            videoView.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(videoView));
            videoView.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(videoView));
            // prepareAsync returns at once, and readiness is reported to the prepared listener. An
            // error before this point is logged below, and mediaPlayer stays assigned but
            // unprepared.
            videoView.mediaPlayer.prepareAsync();
        } catch (Throwable t) {
            Log.e("TAG", "readyToPlay: on catch");
            t.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }
}
