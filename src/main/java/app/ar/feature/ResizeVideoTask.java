/*
 * Sizes the result video view to the video's aspect ratio within the view's current bounds, then
 * starts playback.
 */
package app.ar.feature;

import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

public final class ResizeVideoTask implements Runnable {
    public final ArResultActivity activity;

    public ResizeVideoTask(ArResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String mediaPath = activity.mediaPath;
        MediaInfo mediaInfo = new MediaInfo(MediaKind.VIDEO, mediaPath, mediaPath, 0);
        // Width over height, e.g. 1920×1080 gives about 1.78. A height of 0 gives Infinity or NaN
        // in float rather than an exception.
        float ratio = (float) mediaInfo.getWidth() * 1.0f / (float) mediaInfo.getHeight();
        // The view must already be laid out, because its current width and height are the bounds
        // passed to fitSize.
        CanvasRect canvasRect = ImageUtils.fitSize(
                activity.binding.videoView.getWidth(),
                activity.binding.videoView.getHeight(),
                ratio);
        // The cast requires videoView's parent to be a RelativeLayout; the fitted sizes are
        // truncated to int.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.videoView.getLayoutParams();
        layoutParams.width = (int) canvasRect.width;
        layoutParams.height = (int) canvasRect.height;
        activity.binding.videoView.setLayoutParams(layoutParams);
        activity.binding.videoView.play();
    }
}
