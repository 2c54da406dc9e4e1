/*
 * Runs once per frame-available event on the GL thread and renders the camera image through an
 * offscreen frame sink into the encoder's EGL window surface. The two renderers and the frame sink
 * belong to the capture and are reused every frame, and their programs are compiled on first use.
 * The counters videoFrameCount and audioFrameCount persist across calls and drive frame skipping.
 * baseTimestamp supplies evenly spaced presentation times.
 */
package video.capture.task;

import android.graphics.Bitmap;
import android.opengl.EGLExt;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.thread.ThreadPools;

import lib.gl.DeviceInfo;
import app.gl.filter2.EglCore;
import lib.shader.GlShaderUtils;

import java.io.File;

/**
 * Runs on the GL thread for every new camera frame. Pipeline:
 * <ol>
 *   <li>Pick up the latest frame from {@link android.graphics.SurfaceTexture#updateTexImage()}
 *   and skip it if it is beyond the per-cycle frame limit</li>
 *   <li>Draw the camera texture into the frame sink with the {@link ExternalTextureRenderer} program</li>
 *   <li>Draw the sink's texture onto the encoder surface with the {@link QuadRenderer} program</li>
 *   <li>Optionally save a scaled copy of the frame to a file</li>
 *   <li>Set the presentation time and swap the frame to the encoder</li>
 * </ol>
 */
public final class FrameRenderTask implements Runnable {

    public final CustomVideoCapture capture;

    public FrameRenderTask(CustomVideoCapture capture) {
        this.capture = capture;
    }

    @Override
    public void run() {
        // GL setup has not run yet or has already been released, so the frame is ignored.
        if (capture.surfaceTexture == null) {
            return;
        }

        // ── 1. Acquire the new camera frame ──
        // Of every audioProfile frames, only the first videoProfile ones are drawn.
        capture.surfaceTexture.updateTexImage();
        // With audioProfile 3 and videoProfile 2, frames 0 and 1 of each cycle are drawn and frame
        // 2 is skipped, because the counter resets whenever videoFrameCount is a multiple of 3.
        // audioProfile must not be zero.
        if (capture.videoFrameCount % capture.audioProfile == 0) {
            capture.audioFrameCount = 0;
        }
        boolean render = capture.audioFrameCount < capture.videoProfile;
        capture.audioFrameCount++;

        // updateTexImage has already run, so a skipped frame is still consumed from the
        // SurfaceTexture. videoFrameCount advances either way, so the cycle counts every frame,
        // drawn or not.
        if (capture.eglSurface == null || !render) {
            capture.videoFrameCount++;
            return;
        }

        // The transform for the frame just latched is later copied into the camera renderer's
        // texture-matrix uniform, which corrects the sampling coordinates.
        capture.surfaceTexture.getTransformMatrix(capture.transformMatrix);

        // ── 2. Draw the camera texture into the frame sink ──
        capture.frameSink.bind(capture.videoWidth, capture.videoHeight);
        GLES20.glViewport(0, 0, capture.videoWidth, capture.videoHeight);
        ExternalTextureRenderer cameraRenderer = capture.frameListener;
        System.arraycopy(capture.transformMatrix, 0, cameraRenderer.textureMatrixData, 0, 16);
        cameraRenderer.textureMatrixBuffer.position(0);
        cameraRenderer.textureMatrixBuffer.put(cameraRenderer.textureMatrixData);
        int cameraTextureId = capture.lastFrameIndex;
        // A programId of 0 means the program is not compiled yet. It is built on the first drawn
        // frame, which needs the GL context to be current on this thread.
        if (cameraRenderer.programId == 0) {
            cameraRenderer.programId = GlShaderUtils.createProgram("precision highp float;\nattribute vec4 position;\nattribute vec2 textureCoordinate;\nvarying vec2 vTextureCoordinate;uniform mat4 vertexMatrix;uniform mat4 textureMatrix;void main()\n{\n    gl_Position = vertexMatrix * position;\n    vTextureCoordinate = (textureMatrix * vec4(textureCoordinate, 0.0, 1.0)).xy;}",
                    "#extension GL_OES_EGL_image_external : require\nprecision highp float;\nvarying vec2 vTextureCoordinate;uniform samplerExternalOES texture;uniform int dark;uniform float darkWeight;uniform float colorWeight;void main()\n{\n  if(dark == 1){    vec4 texColor = texture2D(texture, vTextureCoordinate);    gl_FragColor = vec4(texColor.x * (1.0 - darkWeight), texColor.y * (1.0 - darkWeight), texColor.z * (1.0 - darkWeight), 1.);    return;  }       gl_FragColor = texture2D(texture, vTextureCoordinate);      gl_FragColor = vec4(gl_FragColor.x * colorWeight, gl_FragColor.y * colorWeight, gl_FragColor.z * colorWeight, 1.);}");
        }
        GLES20.glUseProgram(cameraRenderer.programId);
        // When there is no camera texture (-1), the sampler is left unbound.
        if (cameraTextureId != -1) {
            int texUniform = GLES20.glGetUniformLocation(cameraRenderer.programId, "texture");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
            GLES20.glUniform1i(texUniform, 0);
        }
        int vertexMatrix = GLES20.glGetUniformLocation(cameraRenderer.programId, "vertexMatrix");
        cameraRenderer.mvpBuffer.position(0);
        GLES20.glUniformMatrix4fv(vertexMatrix, 1, false, cameraRenderer.mvpBuffer);
        int textureMatrix = GLES20.glGetUniformLocation(cameraRenderer.programId, "textureMatrix");
        cameraRenderer.textureMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(textureMatrix, 1, false, cameraRenderer.textureMatrixBuffer);
        int posAttr = GLES20.glGetAttribLocation(cameraRenderer.programId, "position");
        cameraRenderer.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(posAttr, 4, GLES20.GL_FLOAT, false, 16, cameraRenderer.vertexBuffer);
        int texAttr = GLES20.glGetAttribLocation(cameraRenderer.programId, "textureCoordinate");
        cameraRenderer.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texAttr, 4, GLES20.GL_FLOAT, false, 8, cameraRenderer.texCoordBuffer);
        // dark is always 0 here, so the fragment shader takes the colorWeight path: it multiplies
        // RGB by that weight and forces alpha to 1.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(cameraRenderer.programId, "dark"), 0);
        // The start time is 0, so the elapsed time is always past 600 ms and full color is used.
        long elapsed = System.currentTimeMillis() - 0L;
        // Both weights follow log10(t/30 + 1), capped at 1; for example, t = 270 ms gives
        // log10(10) = 1.
        if (elapsed <= 300L) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(cameraRenderer.programId, "darkWeight"),
                    (float) Math.min(1.0, Math.log10(elapsed / 30.0F + 1.0F)));
        } else if (elapsed <= 600L) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(cameraRenderer.programId, "colorWeight"),
                    (float) Math.min(1.0, Math.log10((elapsed - 300L) / 30.0F + 1.0F)));
        } else {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(cameraRenderer.programId, "colorWeight"), 1.0F);
        }
        GLES20.glEnableVertexAttribArray(posAttr);
        GLES20.glEnableVertexAttribArray(texAttr);
        // Four vertices drawn as a triangle fan cover the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        GLES20.glDisableVertexAttribArray(posAttr);
        GLES20.glDisableVertexAttribArray(texAttr);
        GLES20.glUseProgram(0);

        // ── 3. Take the sink's texture ──
        int processedTexId = capture.frameSink.getTextureId();
        capture.frameSink.unbind();

        // ── 4. Draw the final texture to the encoder input surface ──
        GLES20.glViewport(0, 0, capture.videoWidth, capture.videoHeight);
        QuadRenderer quadRenderer = capture.muxerListener;
        // Compiled on first use like the camera program. GL release resets programId to 0, so the
        // program is rebuilt after a new setup.
        if (quadRenderer.programId == 0) {
            quadRenderer.programId = GlShaderUtils.createProgram(quadRenderer.vertexShaderSource, quadRenderer.fragmentShaderSource);
        }
        GLES20.glUseProgram(quadRenderer.programId);
        if (processedTexId != -1) {
            int quadTexUniform = GLES20.glGetUniformLocation(quadRenderer.programId, "texture1");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, processedTexId);
            // Nearest filtering is set on every frame. The texture and the viewport are both
            // videoWidth x videoHeight, so samples map one to one.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glUniform1i(quadTexUniform, 0);
        }
        int quadVertexMatrix = GLES20.glGetUniformLocation(quadRenderer.programId, "vertexMatrix");
        quadRenderer.mvpBuffer.position(0);
        GLES20.glUniformMatrix4fv(quadVertexMatrix, 1, false, quadRenderer.mvpBuffer);
        int quadTextureMatrix = GLES20.glGetUniformLocation(quadRenderer.programId, "textureMatrix");
        quadRenderer.textureMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(quadTextureMatrix, 1, false, quadRenderer.textureMatrixBuffer);
        int quadPosAttr = GLES20.glGetAttribLocation(quadRenderer.programId, "position");
        quadRenderer.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(quadPosAttr, 4, GLES20.GL_FLOAT, false, 16, quadRenderer.vertexBuffer);
        int quadTexAttr = GLES20.glGetAttribLocation(quadRenderer.programId, "textureCoordinate");
        quadRenderer.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(quadTexAttr, 4, GLES20.GL_FLOAT, false, 8, quadRenderer.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(quadPosAttr);
        GLES20.glEnableVertexAttribArray(quadTexAttr);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        GLES20.glDisableVertexAttribArray(quadPosAttr);
        GLES20.glDisableVertexAttribArray(quadTexAttr);
        GLES20.glUseProgram(0);

        // ── 5. Save a scaled copy of the frame if requested ──
        File file = capture.outputFile;
        if (file != null) {
            String path = file.getPath();
            // The request is cleared first, so each requested file receives exactly one frame.
            // Pixels are read after the quad draw and before the swap, so the snapshot matches
            // what the encoder receives. Scaling and saving run on the pool executor, not the GL
            // thread.
            capture.outputFile = null;
            try {
                Bitmap bitmap = DeviceInfo.readPixels(
                        0, 0, capture.videoWidth, capture.videoHeight);
                int poolSize = ThreadPools.poolSize;
                ThreadPools pools = ThreadPools.Holder.instance;
                BitmapSaveTask task = new BitmapSaveTask(bitmap, path);
                pools.executor.execute(task);
            } catch (Exception e) {
                // A failed snapshot is only printed; the frame is still sent to the encoder.
                e.printStackTrace();
            }
        }

        // ── 6. Stamp the frame and hand it to the encoder ──
        EglCore eglCore = capture.glThread.eglCore;
        // The presentation time must be set before swapBuffers because it applies to the next
        // swap. For example, with frameIntervalNanos at 33,333,333, successive drawn frames are
        // stamped 0, 33.3 ms and 66.7 ms after the first stamp, regardless of when they were
        // actually captured.
        EGLExt.eglPresentationTimeANDROID(
                eglCore.eglDisplay, capture.eglSurface, capture.baseTimestamp);
        capture.glThread.eglCore.swapBuffers(capture.eglSurface);
        capture.baseTimestamp += capture.frameIntervalNanos;
        capture.videoFrameCount++;
    }
}
