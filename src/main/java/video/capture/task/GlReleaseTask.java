package video.capture.task;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.util.Log;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.ar.feature.effect.EffectEngine;
import app.ar.feature.effect.resource.EffectResource;

import java.util.concurrent.CountDownLatch;

/**
 * Releases the GL resources (SurfaceTexture, Surface, EGLSurface, texture,
 * shader program, effect engine binding) on the GL thread and counts down the
 * {@link CountDownLatch} when done.
 */
public final class GlReleaseTask implements Runnable {

    public final CustomVideoCapture capture;
    public final CountDownLatch latch;

    public GlReleaseTask(CustomVideoCapture capture, CountDownLatch latch) {
        this.capture = capture;
        this.latch = latch;
    }

    /**
     * Must run on the GL thread with its context current. Each field is reset to null, -1 or 0, so
     * a repeat run skips what is already gone.
     */
    @Override
    public void run() {
        Log.e("===CustomVideoCapture", "release gl");

        // Release the preview Surface
        if (capture.previewSurface != null) {
            capture.previewSurface.release();
            capture.previewSurface = null;
        }

        // Release the SurfaceTexture
        if (capture.surfaceTexture != null) {
            capture.surfaceTexture.release();
            capture.surfaceTexture = null;
        }

        // Delete the camera frame GL texture
        if (capture.lastFrameIndex != -1) {
            int[] textureIds = { capture.lastFrameIndex };
            GLES20.glDeleteTextures(1, textureIds, 0);
            capture.lastFrameIndex = -1;
        }

        // Destroy the EGL surface wrapping the encoder input
        if (capture.eglSurface != null) {
            EGL14.eglDestroySurface(capture.glThread.eglCore.eglDisplay, capture.eglSurface);
            capture.eglSurface = null;
        }

        // Delete the quad shader program
        if (capture.muxerListener != null) {
            // A programId of 0 makes FrameRenderTask and QuadRenderer treat the program as
            // unbuilt.
            GLES20.glDeleteProgram(capture.muxerListener.programId);
            capture.muxerListener.programId = 0;
        }

        // Release the effect engine binding and its resources
        if (capture.frameFilter != null) {
            // Reverses the register done in GlSetupTask.
            EffectEngine engine = capture.frameFilter.engine;
            if (engine != null) {
                engine.unregister(capture.frameFilter.client);
            }
            EffectResource resource = capture.frameFilter.resource;
            if (resource != null) {
                resource.release();
            }
        }

        // Counted down only after every release, so the waiter may tear down the GL thread
        // afterwards.
        latch.countDown();
        Log.e("===CustomVideoCapture", "release gl end");
    }
}
