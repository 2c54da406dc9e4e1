/*
 * Runs a read-back of the feature renderer's current framebuffer into a Bitmap and hands it to the
 * callback. The callback gets null when the index is -1 or no matching buffer exists. It is not
 * called at all if an exception is thrown.
 */
package app.feature.edit.render;

import android.graphics.Bitmap;
import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.ads.Callback;
import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;

public final class RenderResultRunnable implements Runnable {
    public final FeatureRenderView view;

    public final Callback callback;

    public RenderResultRunnable(FeatureRenderView receiver, Callback callback) {
        this.view = receiver;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            int index = view.featureRender.currentIndex;
            Bitmap bitmap = null;
            // An index of -1 means there is no current result, so the callback is answered with
            // null straight away.
            if (index == -1) {
                callback.onCallback(null);
            } else {
                EraserRenderer renderer = view.featureRender;
                FrameBuffer[] frameBuffers = renderer.frameBuffers;
                // Every bound on the index and buffer is checked first. If any check fails, bitmap
                // stays null and the callback below still receives null.
                if (frameBuffers != null && index >= 0 && index < frameBuffers.length && frameBuffers[index] != null) {
                    frameBuffers[index].bind();
                    FrameBuffer frameBuffer = renderer.frameBuffers[index];
                    // The read sits between bind and unbind of the same buffer and uses that
                    // buffer's own width and height for the bitmap size.
                    bitmap = TextureUtils.readBitmap(frameBuffer.width, frameBuffer.height, false);
                    renderer.frameBuffers[index].unbind();
                }
                callback.onCallback(bitmap);
            }
        } catch (Exception e) {
            // After an exception the callback is skipped, so a caller waiting on it gets no
            // answer.
            Log.e(FeatureRenderView.TAG, "Local getResultBitmap: ", e);
        }
    }
}
