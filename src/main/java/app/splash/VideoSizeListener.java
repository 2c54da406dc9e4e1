/*
 * Resizes the video container to the full screen width with a height that keeps the video's aspect
 * ratio. This happens only when the player reports a non-zero size.
 */
package app.splash;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final SplashActivity activity;

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (width != 0 && height != 0) {
            int mediaWidth = activity.mediaPlayer.getVideoWidth();
            int mediaHeight = activity.mediaPlayer.getVideoHeight();
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.views.videoContainer.getLayoutParams();
            layoutParams.width = screenWidth;
            // Float division keeps the fraction. For example, a 1242x2688 video on a 1080 px
            // screen gives a ratio of about 2.164 and a height of 2337 px after truncation.
            float ratio = (float) mediaHeight / mediaWidth;
            layoutParams.height = (int) (screenWidth * ratio);
            activity.views.videoContainer.setLayoutParams(layoutParams);
        }

    }

    public VideoSizeListener(SplashActivity activity) {
        this.activity = activity;
    }
}
