/*
 * Frees the compare layout's GL resources: the SurfaceTexture, the shader program and both
 * textures. Any exception is swallowed, so release is best effort.
 */
package app.ui.callbacks.compare;

import android.opengl.GLES20;

import com.calvinia.cartoon.view.compare.CompareLayout;

public final class CompareReleaseRunnable implements Runnable {
    public final CompareLayout view;

    public CompareReleaseRunnable(CompareLayout compareLayout) {
        this.view = compareLayout;
    }

    @Override
    public final void run() {
        try {
            if (view.surfaceTexture != null) {
                view.surfaceTexture.release();
            }
            ImageFilterProgram imageFilterProgram = view.compareRenderer;
            if (imageFilterProgram != null) {
                int i = imageFilterProgram.programId;
                // A value of -1 marks a program that was never created or is already deleted, so a
                // second release skips glDeleteProgram; the reset also makes drawFrame return
                // early.
                if (i != -1) {
                    GLES20.glDeleteProgram(i);
                    imageFilterProgram.programId = -1;
                }
            }
            // glDeleteTextures ignores 0 and names that are not textures, so these calls have no
            // effect if the textures were never created.
            GLES20.glDeleteTextures(1, new int[]{view.textureId}, 0);
            GLES20.glDeleteTextures(1, new int[]{view.secondTextureId}, 0);
        } catch (Exception unused) {
        }
    }
}
