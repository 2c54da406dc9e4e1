/*
 * Whenever the player reports a size change, fits the result screen's video view to the video's
 * aspect ratio within the view's current size. The source size is read from activity.mediaPlayer,
 * not from the callback arguments, and swapped for 90 or 270 degree rotation. The chosen size is
 * centred in the RelativeLayout parent.
 */
package app.cyvavo.task;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

public final class VideoSizeAdjuster implements MediaPlayer.OnVideoSizeChangedListener {

    public final CyvaVoResultActivity activity;

    public VideoSizeAdjuster(CyvaVoResultActivity activity) { this.activity = activity; }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int arg1, int arg2) {
        int viewWidth = activity.binding.videoView.getWidth();
        int viewHeight = activity.binding.videoView.getHeight();

        float srcWidth = (float) activity.mediaPlayer.getVideoWidth();
        float srcHeight = (float) activity.mediaPlayer.getVideoHeight();

        // When the rotation is 90 or 270, source width and height are swapped before fitting.
        if (activity.videoRotation == 90 || activity.videoRotation == 270) {
            float tmp = srcWidth;
            srcWidth = srcHeight;
            srcHeight = tmp;
        }
        float scaleW = (float) viewWidth;
        float vh = (float) viewHeight;
        float tempWidth = srcWidth;

        // Landscape or square sources first fill the width and portrait ones the height; the two
        // checks below then shrink whichever side still overflows. Example: a 1920 by 1080 video
        // in a 1080 by 1920 view gives 1080 by 607.5, which fits.
        if (tempWidth >= srcHeight) {
            vh = (float) viewWidth / tempWidth * srcHeight;
            scaleW = (float) viewWidth;
        } else {
            scaleW = (float) viewHeight / srcHeight * tempWidth;
        }
        if (scaleW > (float) viewWidth) {
            vh = (float) viewWidth / tempWidth * srcHeight;
            scaleW = (float) viewWidth;
        }
        if (vh > (float) viewHeight) {
            scaleW = (float) viewHeight / srcHeight * tempWidth;
            vh = (float) viewHeight;
        }
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams((int) scaleW, (int) vh);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        videoParams.addRule(13);
        activity.binding.videoView.setLayoutParams(videoParams);
    }
}
