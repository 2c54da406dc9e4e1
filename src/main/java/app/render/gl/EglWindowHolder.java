package app.render.gl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import app.gl.filter2.EglCore;

/**
 * GL 线程：一个 HandlerThread，线程上有自己的 EglCore，并以 1x1 的 pbuffer 表面保持上下文为当前，
 * 所以 post 到 handler 的任务可以直接调用 GL。窗口表面由任务自己用 eglCore 创建并 makeCurrent。
 */
public class EglWindowHolder {

    private static final String TAG = "EglWindowHolder";

    public final String name;
    public final EGLContext sharedContext;
    public final int flags;

    public HandlerThread thread;
    public Handler handler;
    public EglCore eglCore;
    /** 1x1 pbuffer that keeps the context current between window surfaces. */
    public EGLSurface offscreenSurface;
    public volatile boolean released;

    /**
     * @param name          thread name
     * @param sharedContext context to share with, or null
     * @param flags         EglCore flags
     */
    public EglWindowHolder(String name, EGLContext sharedContext, int flags) {
        this.name = name;
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    /**
     * Throws once released.
     */
    public void checkAlive() {
        if (released) {
            throw new IllegalStateException(name + " has been released.");
        }
    }

    /**
     * Starts the thread and sets up EGL on it the first time; blocks until that is done.
     */
    public synchronized void ensureStarted() {
        checkAlive();
        if (thread != null) {
            return;
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    eglCore = new EglCore(sharedContext, flags);
                    offscreenSurface = eglCore.createOffscreenSurface(1, 1);
                    eglCore.makeCurrent(offscreenSurface);
                } catch (Exception e) {
                    Log.e(TAG, "init egl failed", e);
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Log.e(TAG, "ensureStarted: ", e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Makes the pbuffer current again, e.g. after a window surface went away. GL thread only.
     */
    public void makeOffscreenCurrent() {
        if (eglCore != null && offscreenSurface != null) {
            eglCore.makeCurrent(offscreenSurface);
        }
    }

    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public boolean post(Runnable task) {
        checkAlive();
        ensureStarted();
        return handler.post(task);
    }

    /**
     * Tasks already posted still run; then EGL is torn down on the GL thread and the thread
     * quits. Safe to call twice.
     */
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eglCore != null) {
                    eglCore.makeNothingCurrent();
                    if (offscreenSurface != null && offscreenSurface != EGL14.EGL_NO_SURFACE) {
                        eglCore.releaseSurface(offscreenSurface);
                    }
                    eglCore.release();
                }
                offscreenSurface = null;
                eglCore = null;
            }
        });
        // handler stays set: a post after this returns false instead of throwing.
        thread.quitSafely();
    }
}
