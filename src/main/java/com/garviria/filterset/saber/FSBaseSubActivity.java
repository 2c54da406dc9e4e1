package com.garviria.filterset.saber;

import android.opengl.EGLSurface;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import app.filter.thread.RunnableWrapper;
import app.gl.filter2.EglCore;
import d.g.a.runnables.GlReleaseRunnable;
import d.g.a.runnables.SurfaceChangedRunnable;
import d.g.a.runnables.SurfaceCreatedRunnable;
import d.g.a.runnables.SurfaceDestroyedRunnable;

/**
 * 滤镜集子页的基类：一个 GL 线程（glThread）和画到 SurfaceView 上的 EGL 环境。
 * GL 线程上的任务出错只记日志（RunnableWrapper）。
 * 子类在 GL 线程上收到 onSurfaceCreated / onSurfaceChanged / onSurfaceDestroyed，在 releaseGlRes 里释放自己的 GL 资源。
 */
public abstract class FSBaseSubActivity extends FragmentActivity {
    public static final int MSG_SURFACE = 1;

    public OHandlerThread glThread;
    public EglCore mGlCore;
    public Surface mSurface;
    public EGLSurface mEglSurface;
    public int surfaceWidth;
    public int surfaceHeight;

    /** Starts the GL thread and follows surfaceView's surface. */
    public void initGl(SurfaceView surfaceView) {
        glThread = new OHandlerThread("FSGlThread");
        glThread.start();
        glThread.post(0, new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                mGlCore = new EglCore();
            }
        }));
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
    }

    public void runOnGlThread(Runnable task) {
        if (glThread != null) {
            glThread.post(0, new RunnableWrapper(task));
        }
    }

    /** GL thread: the window surface is current. */
    public abstract void onSurfaceCreated();

    /** GL thread: the surface is current at its new size surfaceWidth x surfaceHeight. */
    public abstract void onSurfaceChanged();

    /** GL thread: the window surface is gone. */
    public abstract void onSurfaceDestroyed();

    /** GL thread: frees the subclass's GL objects before the context goes. */
    public abstract void releaseGlRes();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (glThread != null) {
            glThread.remove(MSG_SURFACE, null);
            glThread.post(0, new RunnableWrapper(new GlReleaseRunnable(this)));
            glThread.quitSafely();
        }
    }

    public static class SurfaceCallback implements SurfaceHolder.Callback {
        public final FSBaseSubActivity activity;

        public SurfaceCallback(FSBaseSubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            activity.glThread.post(MSG_SURFACE, new RunnableWrapper(new SurfaceCreatedRunnable(this, holder)));
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            activity.surfaceWidth = width;
            activity.surfaceHeight = height;
            activity.glThread.post(MSG_SURFACE, new RunnableWrapper(new SurfaceChangedRunnable(this, holder)));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            activity.glThread.post(MSG_SURFACE, new RunnableWrapper(new SurfaceDestroyedRunnable(this)));
        }
    }
}
