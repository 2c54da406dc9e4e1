package video.capture.task;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.ar.feature.effect.EffectBinding;
import app.ar.feature.effect.EffectEngine;

import lib.gl.DeviceInfo;

/**
 * Executed on the GL thread. Creates the camera texture and its {@link SurfaceTexture},
 * the EGL surface for the encoder input, the {@link QuadRenderer} and the {@link EffectEngine},
 * and sizes the buffer and texture matrix for the rotation.
 */
public final class GlSetupTask implements Runnable {

    public final CustomVideoCapture capture;

    public GlSetupTask(CustomVideoCapture capture) {
        this.capture = capture;
    }

    /**
     * Must run on the GL thread that owns eglCore. resetLatch is counted down last, so a waiter
     * sees every field below already assigned.
     */
    @Override
    public void run() {
        // Get a GL texture ID for the camera frame
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        // lastFrameIndex holds the camera texture id. GlReleaseTask treats -1 as "no texture".
        capture.lastFrameIndex = textureIds[0];

        // Create the SurfaceTexture for receiving camera frames
        capture.surfaceTexture = new SurfaceTexture(capture.lastFrameIndex);
        capture.previewSurface = new Surface(capture.surfaceTexture);

        // Create an EGL surface attached to the encoder's input surface
        capture.eglSurface = capture.glThread.eglCore.createWindowSurface(capture.encoderInputSurface);
        // Made current here so the GL objects created below, and every later draw, target the
        // encoder's input surface.
        capture.glThread.eglCore.makeCurrent(capture.eglSurface);

        // Renderer that draws the processed texture onto the encoder surface
        capture.muxerListener = new QuadRenderer();

        capture.frameProcessor = new EffectEngine(App.context);
        EffectBinding binding = new EffectBinding(capture.frameProcessor, capture.maxPendingFrames);
        capture.frameFilter = binding;
        if (binding.engine != null) {
            binding.engine.register(binding.client);
        }

        // Configure buffer size and texture matrix based on rotation
        int rot = capture.pendingCount;
        if (rot == 0) {
            // For 0 and 180 the buffer size is width and height swapped. Example: a 720x1280 video
            // gets a 1280x720 buffer.
            capture.surfaceTexture.setDefaultBufferSize(capture.videoHeight, capture.videoWidth);
        } else if (rot == 90) {
            capture.surfaceTexture.setDefaultBufferSize(capture.videoWidth, capture.videoHeight);
            capture.muxerListener.setTextureMatrix(DeviceInfo.rotation90Matrix);
        } else if (rot == 180) {
            capture.surfaceTexture.setDefaultBufferSize(capture.videoHeight, capture.videoWidth);
            capture.muxerListener.setTextureMatrix(DeviceInfo.rotation180Matrix);
        } else if (rot == 270) {
            capture.surfaceTexture.setDefaultBufferSize(capture.videoWidth, capture.videoHeight);
            float[] rotation270Matrix = new float[16];
            Matrix.multiplyMM(rotation270Matrix, 0, DeviceInfo.rotation180Matrix, 0, DeviceInfo.rotation90Matrix, 0);
            capture.muxerListener.setTextureMatrix(rotation270Matrix);
        }

        // Render each new camera frame on the GL thread
        capture.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableRelay(capture));

        // Signal that GL setup is complete
        capture.resetLatch.countDown();
    }
}
