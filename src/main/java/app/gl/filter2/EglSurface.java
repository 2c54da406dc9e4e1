package app.gl.filter2;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * 一个 EGL 表面：窗口表面（Surface / SurfaceTexture）或指定尺寸的 pbuffer 表面，属于某个 EglCore。
 */
public class EglSurface {

    public final EglCore eglCore;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /** The Surface or SurfaceTexture behind a window surface, null for a pbuffer. */
    public Object surface;
    /** Release the Surface too when this is released. */
    public boolean releaseSurface;
    public int width = -1;
    public int height = -1;

    /**
     * Window surface for an android.view.Surface or a SurfaceTexture. Throws if EGL refuses it.
     */
    public EglSurface(EglCore eglCore, Object surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        this.eglSurface = eglCore.createWindowSurface(surface);
    }

    /**
     * Off-screen pbuffer surface of the given size.
     */
    public EglSurface(EglCore eglCore, int width, int height) {
        this.eglCore = eglCore;
        this.width = width;
        this.height = height;
        this.eglSurface = eglCore.createOffscreenSurface(width, height);
    }

    public boolean makeCurrent() {
        return eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }

    public int getWidth() {
        return width < 0 ? eglCore.querySurface(eglSurface, EGL14.EGL_WIDTH) : width;
    }

    public int getHeight() {
        return height < 0 ? eglCore.querySurface(eglSurface, EGL14.EGL_HEIGHT) : height;
    }

    /**
     * Destroys the EGL surface, and the Surface too when releaseSurface was asked for.
     */
    public void release() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (releaseSurface) {
            if (surface instanceof android.view.Surface) {
                ((android.view.Surface) surface).release();
            } else if (surface instanceof android.graphics.SurfaceTexture) {
                ((android.graphics.SurfaceTexture) surface).release();
            }
        }
        surface = null;
    }
}
