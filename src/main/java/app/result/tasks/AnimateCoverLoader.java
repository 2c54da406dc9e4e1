package app.result.tasks;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

/**
 * Runs off the UI thread. It grabs a frame, blurs it for the background, reads the video rotation
 * into the activity, then releases the retriever.
 */
public final class AnimateCoverLoader implements Runnable {
    public final AnimateResultActivity activity;
    public final MediaMetadataRetriever retriever;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            try {
                Bitmap bitmap = ImageUtils.blurBitmap(retriever.getFrameAtTime());
                // The bitmap goes to the UI thread. The applier recycles it if the activity is
                // finishing or destroyed by then.
                ThreadUtil.runDelayedOnMain(new AnimateBackgroundApplier(activity, bitmap), 0L);
                activity.rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } finally {
                // Called after the frame and the metadata have been read, or after either fails.
                // The retriever cannot be used after this.
                retriever.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AnimateCoverLoader(AnimateResultActivity animateResultActivity, MediaMetadataRetriever mediaMetadataRetriever) {
        this.activity = animateResultActivity;
        this.retriever = mediaMetadataRetriever;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
