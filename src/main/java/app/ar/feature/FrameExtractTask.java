package app.ar.feature;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

/**
 * This class extracts a frame from a media file and passes it to an ArResultActivity.
 */
public final class FrameExtractTask implements Runnable {
    public final ArResultActivity activity;
    public final MediaMetadataRetriever retriever;

    // Constructor for the FrameExtractTask class.
    public FrameExtractTask(ArResultActivity activity, MediaMetadataRetriever retriever) {
        this.activity = activity;
        this.retriever = retriever;
    }

    @Override
    public final void run() {
        try {
            // Retrieve a frame from the media file.
            Bitmap frame = this.retriever.getFrameAtTime();
            // Show the frame in the ArResultActivity.
            this.activity.showFrame(frame);
            // Retrieve the rotation angle of the media file.
            Integer.parseInt(this.retriever.extractMetadata(24));
        } catch (Exception exception) {
            Log.w("FrameExtractTask", "Frame extraction failed", exception);
        } catch (Throwable throwable) {
            // This rethrows the throwable unchanged, so checked exceptions escape run(), which
            // cannot declare them.
            throw sneakyThrow(throwable);
        } finally {
            // Release the MediaMetadataRetriever.
            try {
                this.retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable is thrown as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
