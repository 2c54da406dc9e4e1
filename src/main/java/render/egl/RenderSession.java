package render.egl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import app.gl.filter2.EglCore;

/**
 * 一次离屏绘制会话：在当前线程上建一个 EGL 上下文和 width x height 的 pbuffer 表面并设为当前，
 * 之后可以直接画到默认帧缓冲并用 glReadPixels 读回，最后 release 释放。
 * <p>
 * Lifecycle: setSize / setup / init / begin start it; bind makes it current again; detach and
 * unbindFrameBuffer leave the thread without a current context; unbind, end and release free it.
 */
public class RenderSession {

    private static final String TAG = "RenderSession";

    public EglCore eglCore;
    public EGLSurface surface;
    public int width;
    public int height;

    public RenderSession() {
    }

    /**
     * Creates the context (once) and a pbuffer of the size, makes it current and sets the
     * viewport. A new size replaces the pbuffer.
     */
    public boolean setSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            Log.e(TAG, "setSize: bad size " + width + "x" + height);
            return false;
        }
        try {
            if (eglCore == null) {
                eglCore = new EglCore(null, 0);
            }
            if (surface != null && (this.width != width || this.height != height)) {
                eglCore.makeNothingCurrent();
                eglCore.releaseSurface(surface);
                surface = null;
            }
            this.width = width;
            this.height = height;
            if (surface == null) {
                surface = eglCore.createOffscreenSurface(width, height);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "setSize: egl setup failed", e);
            return false;
        }
        if (!eglCore.makeCurrent(surface)) {
            return false;
        }
        GLES20.glViewport(0, 0, width, height);
        return true;
    }

    public boolean setup(int width, int height) {
        return setSize(width, height);
    }

    public boolean init(int width, int height) {
        return setSize(width, height);
    }

    public boolean begin(int width, int height) {
        return setSize(width, height);
    }

    /**
     * Makes the session current on this thread again.
     */
    public boolean bind() {
        if (eglCore == null || surface == null) {
            return false;
        }
        return eglCore.makeCurrent(surface);
    }

    /**
     * Leaves this thread without a current context; the session can be bound again.
     */
    public void detach() {
        if (eglCore != null) {
            eglCore.makeNothingCurrent();
        }
    }

    public void unbindFrameBuffer() {
        detach();
    }

    /**
     * Ends the session: the pbuffer and the context are freed. Safe to call twice.
     */
    public void release() {
        if (eglCore == null) {
            return;
        }
        eglCore.makeNothingCurrent();
        if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(surface);
        }
        surface = null;
        eglCore.release();
        eglCore = null;
    }

    public void unbind() {
        release();
    }

    public void end() {
        release();
    }
}
