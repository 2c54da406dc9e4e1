/*
 * Draws the frame of one video at a requested time onto the caller's frame buffer. init opens a
 * MediaExtractor and MediaCodec that decode into a SurfaceTexture backed by an OES texture. render
 * moves the decoder to the wanted time with seekToFrame, waits for the frame through a listener on
 * a separate looper thread, and draws it with an OES shader. State carries over between calls, so
 * playing forward only decodes the gap. Once init or decoding fails, later renders only clear the
 * target, until release resets everything.
 */
package core.common.video.export;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import app.gl.filter2.EglCore;
import app.gl.util.TextureUtils;
import app.render.gl.frame.FrameInfo;
import app.render.gl.frame.OesTexture;
import app.render.gl.frame.RenderTarget;
import core.common.video.media.info.MediaInfo;
import lib.media.egl.frame.EglFrameBuffer;
import lib.media.export.VideoProcessor;
import lib.media.video.VideoRenderer;

/**
 * 把一个视频在指定时间的画面画到目标帧缓冲上：MediaExtractor + MediaCodec 解码到 SurfaceTexture（OES 纹理），
 * 再用 OES 着色器画到目标。时间往前走时顺序解码，往回或跳得太远时先 seek 到之前的关键帧。
 * 所有方法都要在有 GL 上下文的同一线程上调用。打不开或解不了的视频只画透明。
 */
public class FrameRenderer implements VideoRenderer {

    private static final String TAG = "FrameRenderer";
    /**
     * Each dequeue of an input or output buffer blocks for at most 10 ms.
     */
    private static final long DEQUEUE_TIMEOUT_US = 10_000L;
    /** Dequeue attempts without progress before giving up on a frame (~2 s). */
    private static final int MAX_IDLE_TRIES = 200;
    /**
     * The longest awaitFrame waits for onFrameAvailable before going on without it.
     */
    private static final long FRAME_WAIT_MS = 500L;
    /** A forward jump longer than this seeks instead of decoding through. */
    private static final long SEEK_AHEAD_US = 2_000_000L;

    /**
     * texMatrix is the SurfaceTexture transform, so the decoder's crop and orientation reach the
     * texture coordinates.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 texCoord;\n" +
            "uniform mat4 texMatrix;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    vTexCoord = (texMatrix * texCoord).xy;\n" +
            "}\n";
    /**
     * An external OES sampler is needed because the decoder writes to a SurfaceTexture, not to a
     * plain 2D texture.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES inputTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputTexture, vTexCoord);\n" +
            "}\n";

    public final MediaInfo mediaInfo;
    public int width;
    public int height;

    private MediaExtractor extractor;
    private MediaCodec decoder;
    /**
     * This is reused for every dequeueOutputBuffer call; only the current buffer's flags and time
     * are read from it.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private OesTexture oesTexture;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private HandlerThread frameThread;
    /**
     * Guards frameAvailable, which the listener thread sets and awaitFrame on the render thread
     * clears.
     */
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private final float[] texMatrix = new float[16];

    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int texMatrixLocation;
    private int textureLocation;

    private boolean initialized;
    private boolean failed;
    private boolean inputDone;
    private boolean outputDone;
    /** Presentation time of the frame on the texture, -1 when none. */
    private long currentFrameUs = -1;

    public FrameRenderer(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        // Starts from identity so draw has a valid matrix even before the first
        // getTransformMatrix.
        System.arraycopy(TextureUtils.IDENTITY_MATRIX, 0, texMatrix, 0, 16);
    }

    /**
     * Opens the decoder onto an OES texture. eglCore and videoProcessor are not needed (the
     * context must be current already) and may be null.
     */
    @Override
    public void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height) {
        // initialized is set before any work, so a failed init is not retried on each render; only
        // release clears it.
        if (initialized) {
            return;
        }
        initialized = true;
        this.width = width;
        this.height = height;
        try {
            // This throws into the catch below, so a missing or unreadable video ends in failed =
            // true.
            if (mediaInfo == null || !mediaInfo.isValid()) {
                throw new IllegalStateException("invalid media " + mediaInfo);
            }
            program = TextureUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            if (program == 0) {
                throw new IllegalStateException("oes program failed");
            }
            positionLocation = GLES20.glGetAttribLocation(program, "position");
            texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
            texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
            textureLocation = GLES20.glGetUniformLocation(program, "inputTexture");

            oesTexture = new OesTexture();
            if (!oesTexture.init(mediaInfo.path)) {
                throw new IllegalStateException("oes texture failed");
            }
            // The listener runs on its own looper thread, so it can notify frameLock while the
            // render thread is blocked in awaitFrame.
            frameThread = new HandlerThread("FrameRendererFrames");
            frameThread.start();
            surfaceTexture = new SurfaceTexture(oesTexture.getId());
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    synchronized (frameLock) {
                        frameAvailable = true;
                        frameLock.notifyAll();
                    }
                }
            }, new Handler(frameThread.getLooper()));
            surface = new Surface(surfaceTexture);

            extractor = new MediaExtractor();
            mediaInfo.setDataSource(extractor);
            MediaFormat format = null;
            // Only the first track whose mime starts with "video/" is decoded; audio and any later
            // video tracks are never selected.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
            if (format == null) {
                throw new IllegalStateException("no video track in " + mediaInfo.path);
            }
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // Output goes to the Surface, not to ByteBuffers, so frames arrive on the OES texture
            // through releaseOutputBuffer(index, true).
            decoder.configure(format, surface, null, 0);
            decoder.start();
        } catch (Throwable e) {
            Log.e(TAG, "init " + mediaInfo, e);
            failed = true;
            releaseDecoder();
        }
    }

    /**
     * Draws the video frame shown at timeUs over the whole target (transparent when the video
     * cannot be decoded), then restores the frame buffer bound before.
     */
    @Override
    public void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs) {
        // render also works without an explicit init; it sizes from frameInfo, or 0 x 0 when
        // frameInfo is null.
        if (!initialized) {
            init(null, videoProcessor, frameInfo == null ? 0 : frameInfo.getWidth(),
                    frameInfo == null ? 0 : frameInfo.getHeight());
        }
        if (!failed) {
            try {
                // Negative times are clamped to 0. A decode error is logged and stops later
                // decoding.
                seekToFrame(Math.max(0, timeUs));
            } catch (Throwable e) {
                Log.e(TAG, "decode at " + timeUs, e);
                failed = true;
            }
        }
        // The decoder still advances to timeUs when there is no target, so a later call can draw
        // without decoding again.
        if (frameInfo == null) {
            return;
        }
        frameInfo.bind();
        frameInfo.clear();
        // The target is cleared to transparent first, and a frame is drawn only once one has been
        // decoded.
        if (!failed && currentFrameUs >= 0) {
            draw();
        }
        // The unbind goes through the concrete type, so other FrameInfo types stay bound after
        // render.
        if (frameInfo instanceof RenderTarget) {
            ((RenderTarget) frameInfo).unbind();
        } else if (frameInfo instanceof EglFrameBuffer) {
            ((EglFrameBuffer) frameInfo).unbind();
        }
    }

    /**
     * Gets the frame for timeUs onto the texture: the first frame whose time is within half a
     * frame of timeUs or later.
     */
    private void seekToFrame(long timeUs) {
        // Worked example at 30 fps: interval is 33333 and half is 16666. With currentFrameUs at
        // 1000000, any timeUs from 983334 up to but not including 1016666 returns at once.
        long interval = mediaInfo.getFrameIntervalUs();
        long half = interval / 2;
        if (currentFrameUs >= 0 && timeUs >= currentFrameUs - half && timeUs < currentFrameUs + half) {
            return; // already showing it
        }
        // A seek is done when no frame is shown yet, when time goes backwards, or when the jump
        // exceeds 2 s. Example: from 1000000 to 3500000 is 2.5 s ahead, so it seeks; to 2500000 it
        // decodes through. SEEK_TO_PREVIOUS_SYNC lands on a key frame at or before timeUs, and the
        // loop then drops frames up to the wanted one.
        if (currentFrameUs < 0 || timeUs < currentFrameUs || timeUs - currentFrameUs > SEEK_AHEAD_US) {
            extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // flush discards buffers queued for the old position; the end flags are reset because
            // the stream can be read again.
            decoder.flush();
            inputDone = false;
            outputDone = false;
        }
        // Counts empty polls in a row; after 200, each waiting up to 10 ms plus any input wait, it
        // gives up and keeps the old frame.
        int idle = 0;
        while (!outputDone) {
            if (!inputDone) {
                feedInput();
            }
            int index = decoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
            if (index < 0) {
                // Try again later, or a format / buffer change that needs nothing here.
                if (++idle > MAX_IDLE_TRIES) {
                    Log.w(TAG, "no frame for " + timeUs + " in " + mediaInfo.path);
                    return;
                }
                continue;
            }
            idle = 0;
            boolean end = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            long pts = bufferInfo.presentationTimeUs;
            // Frames earlier than timeUs minus half an interval are released without rendering, so
            // they never reach the texture.
            boolean wanted = !end && pts >= timeUs - half;
            // Passing true renders the buffer to the Surface, which later fires onFrameAvailable.
            // The frame is waited for before updateTexImage latches it.
            decoder.releaseOutputBuffer(index, wanted);
            if (wanted) {
                awaitFrame();
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(texMatrix);
                currentFrameUs = pts;
                return;
            }
            // After end of stream the loop stops. currentFrameUs is unchanged, so the last frame
            // stays, and later forward requests within 2 s return without decoding.
            if (end) {
                // Past the last frame: the last one drawn stays.
                outputDone = true;
            }
        }
    }

    /**
     * Feeds at most one sample per call. When no input buffer is free within the timeout it
     * returns, and the seek loop polls output and comes back.
     */
    private void feedInput() {
        int index = decoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
        if (index < 0) {
            return;
        }
        java.nio.ByteBuffer buffer = decoder.getInputBuffer(index);
        // A null buffer or no more samples both queue end of stream, after which no more input is
        // fed until the next seek.
        int size = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
        if (size < 0) {
            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputDone = true;
        } else {
            // The sample time becomes the presentation time compared against timeUs in
            // seekToFrame.
            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
            extractor.advance();
        }
    }

    /**
     * Waits up to 500 ms for the listener and then clears the flag, so each frame needs its own
     * signal. On timeout or interrupt it still returns, and updateTexImage runs anyway; the
     * interrupt flag is restored for the caller.
     */
    private void awaitFrame() {
        synchronized (frameLock) {
            long end = System.currentTimeMillis() + FRAME_WAIT_MS;
            while (!frameAvailable) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    Log.w(TAG, "frame wait timed out");
                    break;
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            frameAvailable = false;
        }
    }

    /**
     * Binds the OES texture on unit 0, applies the latched transform, draws a full quad, then
     * unbinds texture and program. It expects the target to be bound already.
     */
    private void draw() {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture.getId());
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        TextureUtils.drawQuad(positionLocation, texCoordLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Presentation time of the frame on the texture, -1 before the first.
     */
    public long getCurrentFrameUs() {
        return currentFrameUs;
    }

    /**
     * Frees the codec objects and the GL program and resets the flags, so the next render runs
     * init again from the start.
     */
    @Override
    public void release() {
        releaseDecoder();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        initialized = false;
        failed = false;
        currentFrameUs = -1;
    }

    /**
     * Each resource is checked and nulled on its own, and stopping or releasing the codec, the
     * extractor or the OES texture is wrapped so one failure does not skip the rest. The decoder
     * goes first because it renders into the surface and SurfaceTexture released after it. The
     * program is left for release to delete.
     */
    private void releaseDecoder() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Throwable e) {
                Log.w(TAG, "stop decoder: ", e);
            }
            try {
                decoder.release();
            } catch (Throwable e) {
                Log.w(TAG, "release decoder: ", e);
            }
            decoder = null;
        }
        if (extractor != null) {
            try {
                extractor.release();
            } catch (Throwable e) {
                Log.w(TAG, "release extractor: ", e);
            }
            extractor = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (frameThread != null) {
            frameThread.quitSafely();
            frameThread = null;
        }
        if (oesTexture != null) {
            try {
                oesTexture.release();
            } catch (Throwable e) {
                Log.w(TAG, "release oes texture: ", e);
            }
            oesTexture = null;
        }
    }
}
