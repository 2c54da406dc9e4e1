/*
 * Builds and prepares the splash video player when its surface is created. It wires up the size,
 * completion and prepared listeners that drive the rest of the splash flow. Any failure counts the
 * ready latch down, so the waiting task does not sit out its full timeout.
 */
package app.splash;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.splash.SplashActivity;

public class SplashSurfaceCallback implements SurfaceHolder.Callback{

    public final SplashActivity activity;
    public SplashSurfaceCallback(SplashActivity splashActivity){
        this.activity = splashActivity;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Screens at most 1242 px wide use the 1242x2688 clip and wider ones use the 1284x2778
            // clip; for example, a 1080 px screen picks the smaller clip.
            int videoRawId = width <= 1242 ? R.raw.boot_ad_1242_2688 : R.raw.boot_ad_1284_2778;
            activity.mediaPlayer = new MediaPlayer();
            String path = "android.resource://" + activity.getPackageName() + "/" + videoRawId;
            Uri uri = Uri.parse(path);
            activity.mediaPlayer.setDataSource(activity, uri);
            activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.mediaPlayer.setLooping(false);
            activity.mediaPlayer.setDisplay(activity.surfaceHolder);
            activity.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(activity));
            activity.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(activity));
            activity.mediaPlayer.setOnPreparedListener(new SplashPreparedListener(activity));
            // Preparation is asynchronous, and playback starts in the prepared listener rather
            // than here.
            activity.mediaPlayer.prepareAsync();
        } catch (Throwable t) {
            Log.e("SplashActivity", "readyToPlay: on catch");
            t.printStackTrace();
            if (activity.readyLatch != null) {
                activity.readyLatch.countDown();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
