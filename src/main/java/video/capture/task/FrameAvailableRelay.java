package video.capture.task;

import android.graphics.SurfaceTexture;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.render.gl.EglWindowHolder;

/**
 * When a new frame is available, it posts a render task to the GL thread.
 * Holds a strong reference back to the capture instance.
 */
public final class FrameAvailableRelay implements SurfaceTexture.OnFrameAvailableListener {

    public final CustomVideoCapture capture;

    public FrameAvailableRelay(CustomVideoCapture capture) {
        this.capture = capture;
    }

    /**
     * Runs on whatever thread SurfaceTexture uses for callbacks. No GL work happens here: each
     * frame becomes one FrameRenderTask on the GL thread's handler, where the context is current.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        EglWindowHolder glThread = capture.glThread;
        FrameRenderTask task = new FrameRenderTask(capture);
        glThread.checkAlive();
        glThread.handler.post(task);
    }
}
