/*
 * Hosts the GL rendering for the comparison view on a dedicated HandlerThread started in the
 * constructor. SurfaceTexture callbacks arrive on the UI thread, wrap the texture in a Surface,
 * and forward work as messages to RenderHandler, which runs them in order on that thread. The
 * handler creates the EGL core and window surface, recreates the surface on size changes, draws,
 * and releases. Drawing goes through the attached Renderer, which must be a CompareLayout because
 * the handler casts it to reach compareRenderer and the two texture ids. The surface field is
 * written on the UI thread and read on the GL thread.
 */
package com.calvinia.cartoon.view.compare;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import app.util.ToastUtil;
import app.ui.callbacks.compare.ImageFilterProgram;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;

import java.lang.ref.WeakReference;

public class CompareTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public Renderer renderer;

    public Surface surface;
    /**
     * Its thread runs until a MSG_DESTROY_GL message quits the looper.
     */
    public RenderHandler glHandler;

    public CompareTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HandlerThread thread = new HandlerThread("GlThread");
        thread.start();
        glHandler = new RenderHandler(thread.getLooper(), this);
        // Non-opaque so that content behind the view shows through wherever the GL output is
        // transparent.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * Removing any pending draw first coalesces requests, so at most one queued draw message,
     * carrying the newest texture, waits at a time.
     */
    public void queueFrame(SurfaceTexture texture) {
        if (glHandler != null) {
            glHandler.removeMessages(RenderHandler.MSG_DRAW_FRAME);
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_DRAW_FRAME, texture));
        }
    }

    public EglCore getGLCore() {
        // Null before initGl has run and after MSG_DESTROY_GL.
        return glHandler.glCore;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("CompareTextureView", "onSurfaceTextureAvailable: " + width + "," + height);
        // The Surface must exist before the messages are sent, because initGl and recreateSurface
        // read it on the GL thread. CREATE_GL is queued before RECREATE_SURFACE, so the EGL
        // surface is built first; the recreate step then finds it wrapping the same Surface and
        // only redraws.
        surface = new Surface(surfaceTexture);
        if (glHandler != null) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_CREATE_GL));
        }
        if (glHandler != null) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_RECREATE_SURFACE));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (glHandler != null) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_RELEASE_SURFACE));
        }
        Log.e("CompareTextureView", "onSurfaceTextureDestroyed: ");
        // Returning false tells the framework not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("CompareTextureView", "onSurfaceTextureSizeChanged: " + width + "," + height);
        if (glHandler != null) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_RECREATE_SURFACE));
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}

    /**
     * Has no methods; RenderHandler casts any renderer to CompareLayout, so another implementation
     * would raise ClassCastException on the GL thread, which handleMessage catches and logs.
     */
    public interface Renderer {
    }


    public static class RenderHandler extends Handler {

        public static final int MSG_CREATE_GL = 0x00;
        public static final int MSG_RELEASE_SURFACE = 0x01;
        public static final int MSG_DESTROY_GL = 0x02;
        public static final int MSG_RECREATE_SURFACE = 0x03;
        public static final int MSG_DRAW_FRAME = 0x04;
        /**
         * Set from the first non-null texture drawFrame receives and never reset. It only decides
         * whether drawFrame renders; the image itself comes from the layout's texture ids.
         */
        public SurfaceTexture frameTexture;
        /**
         * Weak so the long-lived GL thread does not keep the view reachable; steps skip the view
         * work once it is cleared.
         */
        public WeakReference<CompareTextureView> viewRef;
        public EglCore glCore;
        public EglSurface eglSurface;

        public RenderHandler(Looper looper, CompareTextureView view) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        /**
         * 初始化GL环境
         */
        public final void initGl() {
            // An existing EglCore is reused, and the window surface is made current only when it
            // is newly created. A failed surface creation returns before compareRenderer is built,
            // so drawing stays skipped. Each successful run builds a fresh ImageFilterProgram and
            // then notifies the listener on this GL thread.
            CompareTextureView view = viewRef.get();
            if (view == null) {
                Context context = ToastUtil.context;
                return;
            }
            if (glCore == null) {
                glCore = new EglCore(null, 1);
            }
            if (eglSurface == null) {
                try {
                    eglSurface = new EglSurface(glCore, view.getSurface(), false);
                } catch (Exception e) {
                    Log.e("CompareTextureView", "createContext: ", e);
                    return;
                }
                eglSurface.makeCurrent();
            }
            Renderer renderer = view.renderer;
            if (renderer != null) {
                CompareLayout layout = (CompareLayout) renderer;
                // 确保ImageFilterProgram在GL线程中创建
                layout.compareRenderer = new ImageFilterProgram();
                if (layout.listener != null) {
                    layout.listener.onTextureCreated();
                }
            }
        }

        public final void drawFrame(SurfaceTexture texture) {
            // Without an EGL surface nothing can be drawn. With a surface but no texture yet, it
            // still swaps buffers and presents without rendering.
            if (eglSurface == null || (frameTexture == null && texture == null)) {
                if (eglSurface != null) {
                    eglSurface.swapBuffers();
                }
                return;
            }
            CompareTextureView view = viewRef.get();
            if (view == null || view.renderer == null) {
                return;
            }
            if (frameTexture == null) {
                frameTexture = texture;
            }
            eglSurface.makeCurrent();
            int width = view.getWidth();
            int height = view.getHeight();
            // The viewport is set to the view size, then to the texture view's size just before
            // compareRenderer draws the layout's current texture ids.
            GLES20.glViewport(0, 0, width, height);
            Renderer renderer = view.renderer;
            CompareLayout compareLayout = (CompareLayout) renderer;
            if (compareLayout.compareRenderer != null && compareLayout.textureView != null) {
                GLES20.glViewport(0, 0, compareLayout.textureView.getWidth(), compareLayout.textureView.getHeight());
                compareLayout.compareRenderer.drawFrame(compareLayout.textureId, compareLayout.secondTextureId);
            }
            eglSurface.swapBuffers();
        }

        public final void recreateSurface() {
            // Reports the size to the renderer, which is a no-op in CompareLayout. It then keeps
            // the EGL surface if it already wraps the view's current Surface, or otherwise
            // releases it and builds one on the new Surface, redrawing afterwards. A failed
            // rebuild leaves eglSurface null, so later draws return early until a recreate
            // succeeds.
            CompareTextureView view = viewRef.get();
            if (view == null) {
                Context context = ToastUtil.context;
                return;
            }
            Renderer renderer = view.renderer;
            if (renderer != null) {
                int width = view.getWidth();
                int height = view.getHeight();
                ((CompareLayout) renderer).onSurfaceChanged(width, height);
            }
            // Same Surface, as right after initGl: swap, then draw twice. drawFrame(null) renders
            // only if a texture arrived earlier; otherwise it just swaps.
            if (eglSurface != null && eglSurface.surface == view.getSurface()) {
                eglSurface.swapBuffers();
                drawFrame(null);
                drawFrame(null);
                return;
            }
            if (eglSurface != null) {
                eglSurface.release();
                eglSurface = null;
            }
            try {
                eglSurface = new EglSurface(glCore, view.getSurface(), false);
            } catch (Exception e) {
                Log.e("CompareTextureView", "recreateGLSurface: ", e);
                return;
            }
            drawFrame(null);
        }

        public final void releaseSurface() {
            // Releases the Java Surface and the EGL window surface but keeps glCore, so a later
            // CREATE_GL reuses the same EglCore.
            CompareTextureView view = viewRef.get();
            if (view != null && view.getSurface() != null) {
                view.getSurface().release();
            }
            if (eglSurface != null) {
                eglSurface.release();
                eglSurface = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the GL thread in arrival order. Exceptions and errors from any step are
            // logged and swallowed, so the thread keeps serving messages.
            try {
                switch (msg.what) {
                    case MSG_CREATE_GL:
                        initGl();
                        break;
                    case MSG_DRAW_FRAME:
                        SurfaceTexture texture = (SurfaceTexture) msg.obj;
                        drawFrame(texture);
                        break;
                    case MSG_RECREATE_SURFACE:
                        recreateSurface();
                        break;
                    case MSG_RELEASE_SURFACE:
                        releaseSurface();
                        break;
                    case MSG_DESTROY_GL:
                        releaseSurface();
                        if (glCore != null) {
                            glCore.release();
                            glCore = null;
                        }
                        // Quitting the looper ends the GL thread, and messages sent afterwards are
                        // not handled.
                        Looper.myLooper().quit();
                        break;
                }
            } catch (Exception e) {
                Log.e("OPENGL-EXP", "handleMessage: " + e.getMessage());
            } catch (Error e) {
                Log.e("OPENGL-ERR", "handleMessage: " + e.getMessage());
            }
        }
    }

}
