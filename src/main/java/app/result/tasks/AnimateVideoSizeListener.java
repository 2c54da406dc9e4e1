/*
 * Resizes the SurfaceView so the video keeps its aspect ratio inside the view's current bounds,
 * centred in the parent. Width and height are swapped when the rotation read by AnimateCoverLoader
 * is 90 or 270.
 */
package app.result.tasks;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

public final class AnimateVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final AnimateResultActivity activity;

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int reportedWidth, int reportedHeight) {
        int width = activity.binding.surfaceView.getWidth();
        int height = activity.binding.surfaceView.getHeight();
        // Sizes come from the activity's player, not from the callback arguments.
        float videoWidth = activity.mediaPlayer.getVideoWidth();
        float videoHeight = activity.mediaPlayer.getVideoHeight();
        // A rotated video swaps its width and height on screen
        if (activity.rotation == 90 || activity.rotation == 270) {
            float swap = videoHeight;
            videoHeight = videoWidth;
            videoWidth = swap;
        }
        float targetWidth = width;
        float targetHeight = height;
        float fittedWidth;
        // Example: a 1920x1080 video in a 1080x1920 view takes this branch and gets 1080 by 607.5,
        // which fits and is kept.
        if (videoWidth >= videoHeight) {
            targetHeight = targetWidth / videoWidth * videoHeight;
            fittedWidth = targetWidth;
        } else {
            fittedWidth = targetHeight / videoHeight * videoWidth;
        }
        // A portrait video that would come out wider than the view is refitted to the view's
        // width. For example, a 1000x1200 video in a 1080x1920 view gives 1600 wide, so it becomes
        // 1080 by 1296.
        if (fittedWidth > targetWidth) {
            targetHeight = targetWidth / videoWidth * videoHeight;
        } else {
            targetWidth = fittedWidth;
        }
        // A wide video whose height would overflow the view is fitted to the height.
        if (targetHeight > height) {
            targetWidth = height / videoHeight * videoWidth;
            targetHeight = height;
        }
        // The int casts drop fractions, so 607.5 becomes 607.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.binding.surfaceView.setLayoutParams(params);
    }

    public AnimateVideoSizeListener(AnimateResultActivity animateResultActivity) {
        this.activity = animateResultActivity;
    }
}
