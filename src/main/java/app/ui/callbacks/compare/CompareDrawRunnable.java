/*
 * Draws one frame of the before/after slide. While the layout is animating, it sets the shader
 * offset uniform, queues a frame and schedules stepSlide about 16 ms later on the main thread.
 */
package app.ui.callbacks.compare;

import android.opengl.GLES20;

import com.calvinia.cartoon.view.compare.CompareLayout;

import app.util.ThreadUtil;

public final class CompareDrawRunnable implements Runnable {
    public final CompareLayout view;
    public final float offset;

    public CompareDrawRunnable(CompareLayout compareLayout, float offset) {
        this.view = compareLayout;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // Once animating is false, for example after a new touch down clears it, nothing is drawn
        // and no next step is scheduled, which ends the loop.
        if (view.animating) {
            try {
                ImageFilterProgram imageFilterProgram = view.compareRenderer;
                GLES20.glUseProgram(imageFilterProgram.programId);
                GLES20.glUniform1f(imageFilterProgram.offsetLocation, offset);
                view.textureView.queueFrame(view.surfaceTexture);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // 16 ms is roughly one frame at 60 Hz.
            ThreadUtil.runDelayedOnMain(() -> view.stepSlide(), 16L);
        }
    }
}
