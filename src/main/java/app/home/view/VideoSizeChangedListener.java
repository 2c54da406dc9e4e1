/*
 * Sizes the second surface view to the full width of the filter view, keeping the video's aspect
 * ratio, each time the player reports a video size.
 */
package app.home.view;

import android.media.MediaPlayer;
import android.view.ViewGroup;

/**
 * Fits the preset video's surface to the page width, keeping the video's aspect ratio.
 */
public class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final ArFilterView view;

    public VideoSizeChangedListener(ArFilterView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Skips unknown sizes and an unlaid-out view, which would divide by zero or give a
        // zero-sized surface.
        if (width <= 0 || height <= 0 || view.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.binding.secondSurfaceView.getLayoutParams();
        params.width = view.getWidth();
        // Example: width 1080 and a 1920x1080 video give 607.5, truncated to 607.
        params.height = (int) (view.getWidth() * (height / (float) width));
        view.binding.secondSurfaceView.setLayoutParams(params);
    }
}
