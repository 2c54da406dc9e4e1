/*
 * Shows a live Koloro preview on its own GL thread. When the surface becomes available, a
 * HandlerThread is started. It creates the EGL context and window surface, builds a
 * KoloroFeatureRender with the current image and size, draws a first frame and calls the ready
 * callback. Size changes are posted to that thread. Destruction clears the handler and posts
 * teardown ahead of a safe quit. The handler field is the only link the UI thread uses to reach
 * the GL thread.
 */
package com.garviria.filterset.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import com.garviria.filterset.render.KoloroFeatureRender;

import app.gl.filter2.EglCore;

/**
 * Koloro 测试页的实时预览：自己的 GL 线程（handler），surface 可用后建 EGL 和 KoloroFeatureRender。
 * handler 在 surface 可用之前是 null，投递前要判空。render 和 getFeatureRender 的操作只在 GL 线程上做。
 */
public class TestKoloroTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Told when the renderer is ready on the GL thread. */
    public interface RenderCallback {
        /**
         * A no-op default, so implementers override it only when they care.
         */
        default void onRenderReady() {
        }
    }

    /**
     * Set only after the GL thread is started, and cleared on destroy. The UI thread reads it to
     * post work.
     */
    public Handler handler;
    public HandlerThread glThread;
    public EglCore eglCore;
    public EGLSurface eglSurface;
    public KoloroFeatureRender featureRender;
    public Bitmap image;
    public RenderCallback renderCallback;

    public TestKoloroTextureView(Context context) {
        this(context, null);
    }

    public TestKoloroTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public KoloroFeatureRender getFeatureRender() {
        return featureRender;
    }

    /** Draws the current parameters and shows the frame; GL thread only. */
    public void render() {
        // Before setup or after teardown nothing is drawn.
        if (eglCore == null || eglSurface == null || featureRender == null) {
            return;
        }
        featureRender.draw();
        // Presents the frame on the TextureView's surface.
        eglCore.swapBuffers(eglSurface);
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        // Each time the surface becomes available, a new thread is started.
        glThread = new HandlerThread("KoloroGL");
        glThread.start();
        // Bound to that thread's looper, so posted runnables run one at a time, in order.
        final Handler glHandler = new Handler(glThread.getLooper());
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                eglCore = new EglCore();
                eglSurface = eglCore.createWindowSurface(surface);
                // The context must be current on this thread before KoloroFeatureRender allocates
                // any GL objects.
                eglCore.makeCurrent(eglSurface);
                KoloroFeatureRender render = new KoloroFeatureRender();
                // image is read only here. A setImage call after this point does not reach the
                // renderer.
                render.setImage(image);
                render.onOutputSizeChanged(width, height);
                // Published only once it has an image and an output size.
                featureRender = render;
                // The first frame is drawn before the callback, so the view is never blank when
                // ready is reported.
                render();
                if (renderCallback != null) {
                    // Runs on the GL thread, so the callback may use getFeatureRender directly.
                    renderCallback.onRenderReady();
                }
            }
        });
        // TextureView listener callbacks all come on the UI thread, so the size-change and destroy
        // callbacks see this handler once it is set here.
        handler = glHandler;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
        // Before the surface exists or after it is destroyed, size changes are dropped.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (featureRender != null) {
                        featureRender.onOutputSizeChanged(width, height);
                        render();
                    }
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        final Handler glHandler = handler;
        // Cleared first, so the UI thread posts nothing after teardown is queued.
        handler = null;
        if (glHandler != null) {
            // EGL and GL objects belong to the GL thread, so they are released there.
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (featureRender != null) {
                        featureRender.release();
                        featureRender = null;
                    }
                    if (eglCore != null) {
                        // The context is detached before its surface and display are released.
                        eglCore.makeNothingCurrent();
                        eglCore.releaseSurface(eglSurface);
                        eglCore.release();
                        eglCore = null;
                        eglSurface = null;
                    }
                }
            });
            // quitSafely still delivers the teardown message that is already queued, then ends the
            // looper.
            glThread.quitSafely();
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
