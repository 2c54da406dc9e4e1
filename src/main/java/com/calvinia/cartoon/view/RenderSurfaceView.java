package com.calvinia.cartoon.view;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * SurfaceView with its own GL thread. The thread owns an EglCore and a window surface on this
 * view's Surface; the listener draws a frame each time requestRender() is called.
 * handler / renderHandler / glHandler are the same Handler of the GL thread (null until the surface
 * exists), so posted tasks run with the GL context current.
 */
public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "RenderSurfaceView";

    public HandlerThread glThread;
    public Handler handler;
    public Handler renderHandler;
    public Handler glHandler;
    public EglCore eglCore;
    public EglSurface eglSurface;
    public RenderListener renderListener;
    public int surfaceWidth;
    public int surfaceHeight;
    /** The listener's onGlCreated/onSurfaceCreated have run. */
    public boolean surfaceReady;
    private boolean inited;
    /** The listener already told about the current context and surface (GL thread only). */
    private RenderListener notifiedListener;
    private final Runnable drawTask = new Runnable() {
        @Override
        public void run() {
            drawFrameOnGlThread();
        }
    };

    public RenderSurfaceView(Context context) {
        this(context, null, 0);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Registers the holder callback; calling it again does nothing.
     */
    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        getHolder().addCallback(this);
    }

    /**
     * Sets the listener; when the GL context and surface already exist it is told about them
     * first (on the GL thread), as if they had just been made.
     */
    public void setRenderListener(final RenderListener listener) {
        this.renderListener = listener;
        Handler h = handler;
        if (h != null && listener != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (renderListener != listener || eglCore == null || eglSurface == null
                            || notifiedListener == listener) {
                        return;
                    }
                    notifiedListener = listener;
                    try {
                        eglSurface.makeCurrent();
                        listener.onGlCreated(eglCore);
                        listener.onSurfaceCreated(eglCore, eglSurface);
                    } catch (Throwable e) {
                        Log.e(TAG, "setRenderListener: ", e);
                    }
                }
            });
        }
        requestRender();
    }

    /**
     * Draws one frame on the GL thread; ignored until the surface exists.
     */
    public void requestRender() {
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(drawTask);
            h.post(drawTask);
        }
    }

    /**
     * Runs the task on the GL thread, or returns false when there is no GL thread yet.
     */
    public boolean queueEvent(Runnable task) {
        Handler h = handler;
        return h != null && h.post(task);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (glThread == null) {
            glThread = new HandlerThread("RenderSurfaceView-GL");
            glThread.start();
            Handler h = new Handler(glThread.getLooper());
            handler = h;
            renderHandler = h;
            glHandler = h;
        }
        final SurfaceHolder surfaceHolder = holder;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean createdNow = eglCore == null;
                    if (createdNow) {
                        eglCore = new EglCore(null, EglCore.FLAG_TRY_GLES3);
                    }
                    if (eglSurface != null) {
                        eglSurface.release();
                    }
                    eglSurface = new EglSurface(eglCore, surfaceHolder.getSurface(), false);
                    eglSurface.makeCurrent();
                    surfaceReady = true;
                    RenderListener listener = renderListener;
                    if (listener != null) {
                        // A new context, or a listener set before there was one, hears about the
                        // context first
                        if (createdNow || notifiedListener != listener) {
                            listener.onGlCreated(eglCore);
                            notifiedListener = listener;
                        }
                        listener.onSurfaceCreated(eglCore, eglSurface);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "surfaceCreated: ", e);
                }
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        h.removeCallbacks(drawTask);
        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (eglSurface != null) {
                        eglSurface.release();
                        eglSurface = null;
                    }
                    surfaceReady = false;
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            // The Surface must not be used after this callback returns.
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Tells the listener the GL context goes away, frees EGL and stops the GL thread.
     */
    public void release() {
        final HandlerThread thread = glThread;
        Handler h = handler;
        if (thread == null || h == null) {
            return;
        }
        handler = null;
        renderHandler = null;
        glHandler = null;
        glThread = null;
        h.removeCallbacksAndMessages(null);
        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (eglCore != null && renderListener != null) {
                        if (eglSurface == null) {
                            eglSurface = new EglSurface(eglCore, 1, 1);
                        }
                        eglSurface.makeCurrent();
                        renderListener.onGlDestroy();
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "release: ", e);
                } finally {
                    if (eglSurface != null) {
                        eglSurface.release();
                        eglSurface = null;
                    }
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    notifiedListener = null;
                    surfaceReady = false;
                    thread.quitSafely();
                }
            }
        });
    }

    private void drawFrameOnGlThread() {
        if (eglSurface == null || renderListener == null) {
            return;
        }
        int width = surfaceWidth > 0 ? surfaceWidth : getWidth();
        int height = surfaceHeight > 0 ? surfaceHeight : getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        try {
            eglSurface.makeCurrent();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            renderListener.onDrawFrame(width, height);
            eglSurface.swapBuffers();
        } catch (Throwable e) {
            Log.e(TAG, "drawFrame: ", e);
        }
    }

    /**
     * Callbacks on the GL thread. The view calls onGlCreated, onSurfaceCreated, onDrawFrame and
     * onGlDestroy; the other methods are the same moments under the names some callers use, so a
     * listener overrides whichever set it likes.
     */
    public interface RenderListener {
        /** GL context created. */
        default void onGlCreated(EglCore eglCore) {
            onSurfaceReady(eglCore);
            onFrameStart(eglCore);
        }

        /** Window surface created and current. */
        default void onSurfaceCreated(EglCore eglCore, EglSurface eglSurface) {
            onFrameEnd(eglCore, eglSurface);
        }

        /** Draws one frame into the current surface; returns the texture shown or -1. */
        default int onDrawFrame(int width, int height) {
            int a = onViewportChanged(width, height);
            int b = onCreateTexture(width, height);
            return b != -1 ? b : a;
        }

        /** GL context about to go away (still current). */
        default void onGlDestroy() {
            onSurfaceDestroyed();
            onRelease();
        }

        default void onSurfaceReady(EglCore eglCore) {
        }

        default int onViewportChanged(int width, int height) {
            return -1;
        }

        default void onSurfaceDestroyed() {
        }

        default void onFrameStart(EglCore eglCore) {
        }

        default int onCreateTexture(int width, int height) {
            return -1;
        }

        default void onFrameEnd(EglCore eglCore, EglSurface eglSurface) {
        }

        default void onRelease() {
        }
    }

    /**
     * Same callbacks as RenderListener under the names onCreateTexture / onFrameStart / onFrameEnd
     * / onRelease.
     */
    public interface Renderer extends RenderListener {
    }

    /**
     * Same callbacks as RenderListener under the names drawFrame / onCoreReady / onSurfaceReady /
     * release.
     */
    public interface RenderCallback extends RenderListener {
        default int drawFrame(int width, int height) {
            return -1;
        }

        default void onCoreReady(EglCore eglCore) {
        }

        default void onSurfaceReady(EglCore eglCore, EglSurface eglSurface) {
        }

        default void release() {
        }

        @Override
        default void onGlCreated(EglCore eglCore) {
            onCoreReady(eglCore);
        }

        @Override
        default void onSurfaceCreated(EglCore eglCore, EglSurface eglSurface) {
            onSurfaceReady(eglCore, eglSurface);
        }

        @Override
        default int onDrawFrame(int width, int height) {
            return drawFrame(width, height);
        }

        @Override
        default void onGlDestroy() {
            release();
        }
    }
}
