/*
 * Prepares the compare shader for drawing: it sets the showLine uniform to 0, sets the split
 * offset and queues a frame.
 */
package app.ui.callbacks.compare;

import android.opengl.GLES20;

import com.calvinia.cartoon.view.compare.CompareLayout;

public final class CompareInitRunnable implements Runnable {
    public final CompareLayout view;
    public final float offset;

    public CompareInitRunnable(CompareLayout compareLayout, float offset) {
        this.view = compareLayout;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // Any exception, such as compareRenderer being null, is caught and dropped, so the frame
        // is simply not queued.
        try {
            ImageFilterProgram imageFilterProgram = view.compareRenderer;
            GLES20.glUseProgram(imageFilterProgram.programId);
            GLES20.glUniform1i(imageFilterProgram.showLineLocation, 0);
            // glUniform writes to the program that is currently in use, so each write is preceded
            // by glUseProgram on compareRenderer.
            ImageFilterProgram offsetProgram = view.compareRenderer;
            GLES20.glUseProgram(offsetProgram.programId);
            GLES20.glUniform1f(offsetProgram.offsetLocation, offset);
            view.textureView.queueFrame(view.surfaceTexture);
        } catch (Exception unused) {
        }
    }
}
