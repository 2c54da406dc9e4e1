/*
 * Renders a CartoonFilter into this TextureView from a dedicated HandlerThread that owns the EGL
 * context. Surface callbacks on the UI thread post init, recreate and release messages to
 * RenderHandler, which builds an EglSurface over the view's Surface, loads the filter's textures
 * once and draws; requestRenderFrame queues further draws. renderToBitmap instead renders on the
 * calling thread by making the same EGL surface current there, then reads the pixels back. Every
 * render path casts the renderer to CartoonFilter, and release ends the thread after tearing down
 * EGL.
 */
package app.cartoon.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.helper.BitmapToRawWriter;
import core.data.BitmapProcessor;
import core.data.BlendManager;
import app.edit.util.ImageUtils;
import app.edit.util.ProgressHideRunnable;
import app.edit.util.ServerProgressCallback;
import app.editor.touch.v2.CartoonFilter;
import app.util.AssetCopier;
import app.util.ThreadUtil;

import app.gl.filter2.BlendFilter;
import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.FilterPass;
import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;

import java.io.File;

import lightcone.com.pack.bean.Blend;
import lightcone.com.pack.bean.CartoonGroup;

public class GlRenderView extends TextureView {
    public static final String TAG = GlRenderView.class.getSimpleName();

    /**
     * Created once by startGlThread and never replaced; its eglCore and prepare stay null until
     * initGl succeeds, and renderToBitmap reads them from the calling thread.
     */
    public RenderHandler renderHandler;
    // the GL thread's handler, as callers post to it
    public Handler handler;
    /**
     * Wraps the view's SurfaceTexture; assigned on the UI thread on each size change, released
     * there or by MSG_RELEASE_GL, and read by initGl on the GL thread when building the EGL window
     * surface.
     */
    public Surface surface;
    public Renderer renderer;
    public FilterPass lastRenderFilter;
    /**
     * When true, drawFrame copies the texture returned by renderToTexture onto the window surface
     * before swapping; when false, only what renderToTexture itself draws reaches the screen.
     */
    public boolean useLastRenderFilter;

    public GlRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startGlThread();
    }

    /**
     * Returns null until initGl has made both EGL objects and a renderer is set. The size is
     * independent of the view: a 1080 x 1440 request renders at that size, copies into a temporary
     * 1080 x 1440 frame buffer and reads back a bitmap of that size.
     */
    public Bitmap renderToBitmap(int w, int h) {
        if (renderHandler.eglCore == null || renderHandler.prepare == null) {
            return null;
        }
        if (renderer == null) {
            return null;
        }

        // Queued draw requests are dropped so they do not compete for the EGL surface while this
        // thread holds it current; a draw that is already running is not stopped.
        renderHandler.removeMessages(RenderHandler.MSG_DRAW_FRAME);
        renderHandler.prepare.makeCurrent();
        int tex = ((CartoonFilter) renderer).renderToTexture(w, h, true);

        FrameBuffer frameBuffer = new FrameBuffer();
        frameBuffer.create(w, h, false);
        FilterPass filterPass = new FilterPass();

        GLES20.glViewport(0, 0, w, h);
        filterPass.draw(null, null, TextureUtils.FLIP_MATRIX, null, tex, -1, 0, 0, 0, true);

        Bitmap bitmap = TextureUtils.captureBitmap(w, h, true);

        frameBuffer.unbind();
        filterPass.release();
        frameBuffer.release();

        return bitmap;
    }

    /**
     * Called from the constructor, so the GL thread exists before any surface callback; the
     * handler is built on that thread's looper, so every posted message runs there in order.
     */
    public final void startGlThread() {
        HandlerThread glThread = new HandlerThread("GlThread");
        glThread.start();

        renderHandler = new RenderHandler(glThread.getLooper());
        handler = renderHandler;
        setOpaque(false);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int w, int h) {
                if (renderHandler != null) {
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_INIT_GL));
                }
                // Reusing the size path creates the Surface and queues MSG_RECREATE_GL, so a first
                // arrival queues MSG_INIT_GL then MSG_RECREATE_GL and initGl runs twice.
                onSurfaceTextureSizeChanged(surfaceTexture, w, h);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int w, int h) {
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                if (renderHandler != null) {
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_RECREATE_GL));
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (renderHandler != null) {
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_RELEASE_GL));
                }
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        });
    }


    /**
     * Removing before sending keeps at most one draw queued: five calls made before the GL thread
     * gets to them produce one drawFrame.
     */
    public void requestRenderFrame() {
        if (renderHandler != null) {
            renderHandler.removeMessages(RenderHandler.MSG_DRAW_FRAME);
            renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_DRAW_FRAME));
        }
    }

    /**
     * Stops the GL thread once the messages already queued have run, releasing the EGL surface
     * and core. Call when the screen holding this view is destroyed.
     */
    public void release() {
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_EXIT_GL));
        }
    }

    /**
     * Only stores the reference; nothing is posted, so the new renderer is first used by the next
     * draw or initGl.
     */
    public void setRender(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setUseLastRenderFilter(boolean useLastRenderFilter) {
        this.useLastRenderFilter = useLastRenderFilter;
    }

    /**
     * Runs every GL operation of the view on the GL thread, one message at a time; the message
     * codes are private, so other classes reach them only through the outer view's methods.
     */
    public class RenderHandler extends Handler {
        private static final int MSG_INIT_GL = 0;
        private static final int MSG_RELEASE_GL = 1;
        private static final int MSG_EXIT_GL = 2;
        private static final int MSG_RECREATE_GL = 3;
        private static final int MSG_DRAW_FRAME = 4;

        public EglCore eglCore;
        public EglSurface prepare;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        /**
         * @return the rendered texture id, or -1 if nothing was drawn
         */
        public int drawFrame() {
            if (eglCore == null || prepare == null) {
                return -1;
            }
            if (renderer == null) {
                return -1;
            }

            prepare.makeCurrent();

            Renderer renderer = GlRenderView.this.renderer;
            int w = GlRenderView.this.getWidth();
            int h = GlRenderView.this.getHeight();
            int tex = ((CartoonFilter) renderer).renderToTexture(w, h, false);

            if (useLastRenderFilter && tex != -1) {
                if (lastRenderFilter == null) {
                    lastRenderFilter = new FilterPass();
                }
                lastRenderFilter.draw(null, null, TextureUtils.FLIP_MATRIX, null, tex, -1, 0, 0, 0, true);
            }

            prepare.swapBuffers();

            CartoonFilter cartoonFilter = (CartoonFilter) GlRenderView.this.renderer;
            if (cartoonFilter != null) {
                CartoonFilter.FilterCallback2 callback = cartoonFilter.callback;
                if (callback != null) {
                    // Each drawn frame with a callback set schedules a ProgressHideRunnable on the
                    // main thread 500 ms later; the callback must also be a ServerProgressCallback
                    // or the cast throws, which handleMessage swallows.
                    ThreadUtil.runDelayedOnMain(new ProgressHideRunnable((ServerProgressCallback) callback), 500L);
                }
            }

            return tex;
        }

        /**
         * Replaces any earlier window surface, initialises the EGL core again even when it is
         * reused, and wraps the current Surface; if that throws, it returns with prepare null, so
         * drawFrame and renderToBitmap return early until a later run succeeds.
         */
        public void initGl() {
            if (eglCore == null) {
                eglCore = new EglCore();
            }
            if (prepare != null) {
                prepare.release();
                prepare = null;
            }
            eglCore.init();
            try {
                prepare = new EglSurface(eglCore, surface, false);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            prepare.makeCurrent();

            Renderer renderer = GlRenderView.this.renderer;

            // 没有初始化才初始化
            if (!((CartoonFilter)renderer).initialized) {
                if (((CartoonFilter) renderer).blendFilter == null) {
                    ((CartoonFilter) renderer).blendFilter = new BlendFilter(BlendFilter.BlendMode.NORMAL);
                }
                ((CartoonFilter) renderer).frameBuffers = new FrameBuffer[2];
                FrameBuffer fb1 = new FrameBuffer();
                FrameBuffer fb2 = new FrameBuffer();
                ((CartoonFilter) renderer).frameBuffers[0] = fb1;
                ((CartoonFilter) renderer).frameBuffers[1] = fb2;

                Bitmap mask;
                // An OutOfMemoryError while decoding the mask leaves maskTexture at -1 instead of
                // failing the whole setup.
                try {
                    mask = BitmapFactory.decodeFile(((CartoonFilter) renderer).pathParam.humanSegKoloroPath);
                } catch (OutOfMemoryError e) {
                    mask = null;
                }
                ((CartoonFilter) renderer).maskTexture = mask != null ? TextureUtils.createTexture(mask) : -1;

                // The source decode is not guarded: if it throws, handleMessage swallows the error
                // and initialized stays false, so the next initGl repeats the loading.
                Bitmap source = BitmapFactory.decodeFile(((CartoonFilter) renderer).pathParam.sourcePath);
                source = ImageUtils.fixOrientation(source);
                ((CartoonFilter) renderer).sourceTexture = TextureUtils.createTexture(source);

                CartoonGroup.CartoonItem item = ((CartoonFilter) renderer).item;

                // bundled asset first, then the downloaded resource file
                Bitmap material;
                try {
                    // Any Throwable while checking or decoding is logged and yields
                    // materialTexture -1; an item found in neither place also gives -1.
                    if (AssetCopier.canOpenAsset(BitmapProcessor.context, "cartoon_res/material/" + item.material)) {
                        material = ImageUtils.loadAssetBitmap("cartoon_res/material/" + item.material);
                    } else if (new File(CartoonGroup.getResourcePath("material/" + item.material)).exists()) {
                        material = BitmapFactory.decodeFile(CartoonGroup.getResourcePath("material/" + item.material));
                    } else {
                        material = null;
                    }
                } catch (Throwable e) {
                    BitmapToRawWriter.logError("getMaterialBitmapSync: ", e);
                    material = null;
                }
                ((CartoonFilter) renderer).materialTexture = material != null ? TextureUtils.createTexture(material) : -1;

                // An unknown blend id yields a null blend, replacing any blend set earlier.
                Blend blend = BlendManager.instance.findBlend(BitmapProcessor.toBlendKey(((CartoonFilter) renderer).item.blendId));
                if (blend != null) {
                    ((CartoonFilter) renderer).blend = new BlendFilter(blend.blendMode);
                } else {
                    ((CartoonFilter) renderer).blend = null;
                }

                // Same lookup order as the material, but failures are not logged, and both a miss
                // and an error give -1.
                Bitmap decoration = null;
                try {
                    if (AssetCopier.canOpenAsset(BitmapProcessor.context, "cartoon_res/decoration/" + item.decoration)) {
                        decoration = ImageUtils.loadAssetBitmap("cartoon_res/decoration/" + item.decoration);
                    } else if (new File(CartoonGroup.getResourcePath("decoration/" + item.decoration)).exists()) {
                        decoration = BitmapFactory.decodeFile(CartoonGroup.getResourcePath("decoration/" + item.decoration));
                    }
                } catch (Throwable e) {
                    // a missing decoration leaves the texture unset
                }
                ((CartoonFilter) renderer).decorationTexture = decoration != null ? TextureUtils.createTexture(decoration) : -1;

                // 初始化完成
                ((CartoonFilter) renderer).initialized = true;
            }

            drawFrame();

        }

        @Override
        public void handleMessage(Message msg) {
            // Catching everything keeps the GL thread alive after a failing message; state stays
            // as it was when the error was thrown.
            try {
                processMessage(msg);
            } catch (Throwable e) {
                // errors on the GL thread are ignored
            }
        }

        private void processMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MSG_INIT_GL:
                    initGl();
                    break;

                // The Surface and window surface are released, but eglCore is kept so the next
                // initGl reuses it.
                case MSG_RELEASE_GL:
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    if (prepare != null) {
                        prepare.release();
                        prepare = null;
                    }
                    break;

                case MSG_RECREATE_GL:
                    initGl();
                    break;

                case MSG_EXIT_GL:
                    if (prepare != null) {
                        prepare.release();
                        prepare = null;
                    }
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    // Messages queued behind this one are discarded by quit, and later posts to
                    // the handler are not delivered.
                    Looper.myLooper().quit();
                    break;

                case MSG_DRAW_FRAME:
                    drawFrame();
                    break;
            }
        }
    }

}
