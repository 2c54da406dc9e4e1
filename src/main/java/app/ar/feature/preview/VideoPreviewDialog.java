/*
 * Full-screen dialog that loops one video file until it is dismissed. A tap on the surrounding
 * layout dismisses it, playback starts once the player is prepared, and dismissal stops it.
 */
package app.ar.feature.preview;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays a video from the album full screen; a tap closes it.
 */
public class VideoPreviewDialog extends Dialog {
    public final String path;
    public VideoView videoView;

    public VideoPreviewDialog(Activity activity, String path) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.path = path;
        FrameLayout root = new FrameLayout(activity);
        videoView = new VideoView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
        root.addView(videoView, params);
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        videoView.setVideoPath(path);
        // Looping is set on the prepared MediaPlayer so the video restarts at its end; starting
        // waits until the player is prepared.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            videoView.start();
        });
        // Playback is stopped on any dismissal, whether by tap or by back.
        setOnDismissListener(d -> videoView.stopPlayback());
    }
}
