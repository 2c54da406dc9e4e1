/*
 * A TextureView that draws with EGL on its own GlThread. The constructor starts that thread with a
 * RenderHandler on its looper, and PreviewSurfaceListener feeds surface events to the handler as
 * messages. Every EGL object is created, used and released inside handleMessage on that thread. A
 * RenderListener does the drawing and is told when the engine, the surface and the release are
 * ready. The surface field is written from the listener's callbacks but read on the GL thread.
 */
package app.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;

public class RenderTextureView extends TextureView {
    public static final String TAG = RenderTextureView.class.getSimpleName();
    /**
     * Message codes: 0 creates the engine, 1 rebuilds the EGL surface, 2 releases both surfaces, 3
     * draws a frame, and 4 tears everything down and quits the thread.
     */
    public RenderHandler renderHandler;
    public RenderListener renderListener;
    public Surface surface;

    public interface RenderListener {
        int onDraw(int width, int height);

        void onEngineReady(EglCore eglCore);

        void onRelease();

        void onSurfaceReady(EglCore eglCore, EglSurface eglSurface);
    }

    public class RenderHandler extends Handler {
        public EglCore eglCore;
        public EglSurface eglSurface;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        /**
         * The EglCore is created only once, but onEngineReady is called on every init message.
         */
        public void initEngine() {
            if (this.eglCore == null) {
                this.eglCore = new EglCore();
            }
            RenderListener renderListener = RenderTextureView.this.renderListener;
            if (renderListener != null) {
                renderListener.onEngineReady(this.eglCore);
            }
        }

        /**
         * Returns -1 when there is no core, no EGL surface or no listener, and otherwise whatever
         * onDraw returns. Buffers are swapped whenever a surface exists, even with no listener.
         */
        public int drawFrame() {
            int result = -1;
            if (!(this.eglCore == null || this.eglSurface == null)) {
                this.eglSurface.makeCurrent();
                RenderListener renderListener = RenderTextureView.this.renderListener;
                if (renderListener != null) {
                    result = renderListener.onDraw(RenderTextureView.this.getWidth(), RenderTextureView.this.getHeight());
                }
                this.eglSurface.swapBuffers();
            }
            return result;
        }

        /**
         * Runs after each new Surface. The old EGL surface is released and the context unbound
         * before the new one is created, so nothing stays bound to the released surface.
         */
        public void rebuildEglSurface() {
            if (this.eglCore == null) {
                initEngine();
            }
            EglSurface eglSurface = this.eglSurface;
            if (eglSurface != null) {
                eglSurface.release();
                this.eglSurface = null;
            }
            this.eglCore.makeNothingCurrent();
            try {
                this.eglSurface = new EglSurface(this.eglCore, RenderTextureView.this.surface, false);
            } catch (Exception e) {
                e.printStackTrace();
                // If creation fails, the error is printed and the listener isn't told. eglSurface
                // stays null, so drawFrame does nothing until the next rebuild.
                return;
            }
            RenderListener renderListener = RenderTextureView.this.renderListener;
            if (renderListener != null) {
                renderListener.onSurfaceReady(this.eglCore, this.eglSurface);
            }
            drawFrame();
        }

        /**
         * Releases the shared Surface as well as the EGL surface, while the EglCore survives so a
         * later rebuild can reuse it.
         */
        public void releaseSurface() {
            if (RenderTextureView.this.surface != null) {
                RenderTextureView.this.surface.release();
                RenderTextureView.this.surface = null;
            }
            if (this.eglSurface != null) {
                this.eglSurface.release();
                this.eglSurface = null;
            }
        }

        @Override
        public void handleMessage(Message message) {
            // Any Throwable from a step is caught and dropped, so the looper keeps handling later
            // messages.
            try {
                switch (message.what) {
                    case 0:
                        initEngine();
                        return;
                    case 1:
                        rebuildEglSurface();
                        return;
                    case 2:
                        releaseSurface();
                        return;
                    case 3:
                        drawFrame();
                        return;
                    case 4:
                        releaseSurface();
                        if (this.eglCore != null) {
                            this.eglCore.release();
                            this.eglCore = null;
                        }
                        RenderListener renderListener = RenderTextureView.this.renderListener;
                        if (renderListener != null) {
                            renderListener.onRelease();
                        }
                        // Quitting the looper ends GlThread, and messages sent afterwards are no
                        // longer handled.
                        Looper.myLooper().quit();
                        return;
                    default:
                        return;
                }
            } catch (Throwable th) {
            }
        }
    }

    public RenderTextureView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        HandlerThread handlerThread = new HandlerThread("GlThread");
        handlerThread.start();
        this.renderHandler = new RenderHandler(handlerThread.getLooper());
        // Non-opaque, so content behind the view shows through wherever the drawing leaves
        // transparent pixels.
        setOpaque(false);
        setSurfaceTextureListener(new PreviewSurfaceListener(this));
    }

    public void requestRedraw() {
        RenderHandler renderHandler = this.renderHandler;
        if (renderHandler != null) {
            // Pending draw messages are removed first, so a burst of requests collapses into a
            // single queued frame.
            renderHandler.removeMessages(3);
            renderHandler.sendMessage(renderHandler.obtainMessage(3));
        }
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }
}
