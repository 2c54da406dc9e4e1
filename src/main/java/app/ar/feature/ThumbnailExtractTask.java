/*
 * Background task that takes a representative frame from a prepared MediaMetadataRetriever, limits
 * its size, and posts it to the main thread in a SaveBackgroundTask. The retriever is released in
 * the finally block whether or not extraction succeeds.
 */
package app.ar.feature;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.Objects;

public final class ThumbnailExtractTask implements Runnable {
    public final ArSaveActivity activity;
    public final MediaMetadataRetriever retriever;

    public ThumbnailExtractTask(ArSaveActivity arSaveActivity, MediaMetadataRetriever mediaMetadataRetriever) {
        this.activity = arSaveActivity;
        this.retriever = mediaMetadataRetriever;
    }

    @Override
    public final void run() {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = this.retriever;
            Objects.requireNonNull(activity);
            // getFrameAtTime with no argument lets the retriever pick a representative frame, and
            // limitBitmap then caps its size.
            Bitmap bitmap = ImageUtils.limitBitmap(mediaMetadataRetriever.getFrameAtTime());
            // A delay of 0 still posts the work through the main thread, so the UI update happens
            // there and not on this worker thread.
            ThreadUtil.runDelayedOnMain(new SaveBackgroundTask(activity, bitmap), 0L);
        } catch (Throwable thrown) {
            // Passes any failure on unchecked
            throw rethrow(thrown);
        } finally {
            try {
                this.retriever.release();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
    }

    /**
     * The cast to the type parameter is erased at runtime, so checked exceptions pass out
     * unwrapped and no throws clause is needed. The RuntimeException return type lets callers
     * write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
