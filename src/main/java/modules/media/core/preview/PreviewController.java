package modules.media.core.preview;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Playback events of a preview player.
 */
public class PreviewController {

    /**
     * Called on the handler the listener returns. Times are in microseconds.
     */
    public interface Listener {
        @NonNull
        Handler getHandler();

        void onPlayStart();

        void onProgress(long position);

        void onPlayPause();

        void onPlayEnd();
    }
}
