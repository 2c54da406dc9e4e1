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
        CompareLayout compareLayout = this.view;
        float offset = this.offset;
        // The loop stops once animating is cleared, for example by a new touch down.
        if (compareLayout.animating) {
            try {
                ImageFilterProgram imageFilterProgram = compareLayout.compareRenderer;
                GLES20.glUseProgram(imageFilterProgram.programId);
                GLES20.glUniform1f(imageFilterProgram.offsetLocation, offset);
                compareLayout.textureView.queueFrame(compareLayout.surfaceTexture);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Next step about 16 ms later, roughly one 60 Hz frame; repeats while animating.
            ThreadUtil.runDelayedOnMain(() -> compareLayout.stepSlide(), 16L);
        }
    }
}
