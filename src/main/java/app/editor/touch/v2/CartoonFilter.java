/*
 * Renders one frame of the server template result on the GL thread. composeCartoon first builds
 * the finished cartoon: the background is swapped in where the segmentation mask allows, material
 * is blended over it, and decoration is alpha-blended on top. renderToTexture then places that
 * cartoon against the original photo for the current mode. Modes 6 and 7 split the frame into two
 * viewports, mode 0 copies the cartoon alone, and any other mode mixes the two through a mask from
 * buildMaskTexture. The cartoon and background textures and the helper renderers are created
 * lazily here; the frame buffers, filters and other textures are set from outside.
 */
package app.editor.touch.v2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLES20;
import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.cartoon.base.touch.TouchHandler;
import app.cartoon.preview.GlRenderView;
import app.cartoon.preview.Renderer;
import app.edit.util.ImageUtils;
import app.edit.util.ResultPathsHolder;
import app.gl.filter2.BlendFilter;
import app.gl.filter2.FilterPass;
import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;
import app.manager.SelectedTemplate;
import core.data.BackgroundPaths;
import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.bgres.BgResItem;

/**
 * 服务器模板结果页的渲染器：把服务器返回的卡通图（可换背景、叠素材和装饰）和原图按当前对比页合成。
 * 页 0 只显示卡通图；页 1 在触点处挖一个圆显示原图；页 2 到 5 用 overlay 视图画出的遮罩混合；
 * 页 6 左右、页 7 上下并排原图和卡通图。所有 GL 调用都在 GlRenderView 的 GL 线程上。
 * 纹理（source、mask、material、decoration）由 GlRenderView.initGl 建好。
 */
public class CartoonFilter implements Renderer {

    /** Called back by the render view after each drawn frame. */
    public interface FilterCallback2 {
    }

    public final EditServerActivity activity;
    public final CartoonGroup.CartoonItem item;
    public GlRenderView renderView;
    public ResultPathsHolder pathParam;
    public FilterCallback2 callback;
    public TouchHandler touchHandler;

    // 当前对比页（0-7）
    public int mode;
    public boolean paused;
    // 页 2-5 的遮罩视图，按渲染尺寸画进纹理
    public View overlay;
    // 页 1 的触点（渲染视图坐标）和圆的半径（占短边的比例）
    public PointF currPoint;
    /**
     * Fraction of the shorter render side; 0.2 on a 1080 x 1920 frame gives a 216 px circle.
     */
    public float radius = 0.2f;

    // 背景：换了背景时 dirty，下一帧重新合成
    public BgResItem bgItem;
    /**
     * Starts true so the first frame loads the background; whoever changes bgItem must set it
     * again.
     */
    public boolean dirty = true;

    // set up by GlRenderView.initGl
    public boolean initialized;
    public BlendFilter blendFilter;
    public BlendFilter blend;
    /**
     * Index 0 receives the final frame and index 1 is a scratch target in composeCartoon; while
     * the array is null, nothing renders.
     */
    public FrameBuffer[] frameBuffers;
    public int maskTexture = -1;
    public int sourceTexture = -1;
    public int materialTexture = -1;
    public int decorationTexture = -1;

    public int cartoonTexture = -1;
    public int backgroundTexture = -1;
    /**
     * Holds the background-swapped cartoon, and is reused as the decoration target when the
     * material pass already wrote to frameBuffers[1].
     */
    public FrameBuffer composeBuffer;
    public FilterPass copyPass;
    public CartoonGlRenderer maskRenderer;
    public CompareGlRenderer segRenderer;

    public CartoonFilter(EditServerActivity activity) {
        this.activity = activity;
        this.item = SelectedTemplate.instance.cartoonItem;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** 切换对比页并重画 */
    public void selectImage(int mode) {
        setMode(mode);
        requestRender();
    }

    public void render(int mode) {
        selectImage(mode);
    }

    public void reloadPanel(int mode) {
        selectImage(mode);
    }

    public void setCurrPoint(PointF point) {
        this.currPoint = point == null ? null : new PointF(point.x, point.y);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void requestRender() {
        if (renderView != null) {
            renderView.requestRenderFrame();
        }
    }

    /**
     * 按当前页合成一帧，返回 w x h 的纹理；没有卡通图或原图时返回 -1。
     * forSave 为 true 时是保存用的离屏渲染，和预览画法相同。
     */
    public int renderToTexture(int w, int h, boolean forSave) {
        if (paused || w <= 0 || h <= 0 || frameBuffers == null) {
            return -1;
        }
        // If decoding fails, the texture stays -1, so decoding is tried again on every frame until
        // it succeeds.
        if (cartoonTexture == -1 && pathParam != null && pathParam.resultCartoonPath != null) {
            Bitmap cartoon = BitmapFactory.decodeFile(pathParam.resultCartoonPath);
            if (cartoon != null) {
                cartoonTexture = TextureUtils.createTexture(cartoon);
            }
        }
        if (cartoonTexture == -1 || sourceTexture == -1) {
            return -1;
        }
        if (copyPass == null) {
            copyPass = new FilterPass();
        }
        if (maskRenderer == null) {
            maskRenderer = new CartoonGlRenderer();
        }
        if (segRenderer == null) {
            segRenderer = new CompareGlRenderer();
        }

        // Built before frameBuffers[0] is bound, because composeCartoon binds its own buffers. Its
        // result lives in composeBuffer or frameBuffers[1], never in the buffer drawn below.
        int cartoon = composeCartoon(w, h);

        FrameBuffer out = frameBuffers[0];
        out.bind(w, h);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mode == 6) {
            // 左原图右卡通
            GLES20.glViewport(0, 0, w / 2, h);
            copyPass.draw(null, null, null, null, sourceTexture, -1, 0, 0, 0, true);
            // For odd widths the right half gets the extra pixel: w = 101 gives 50 and 51.
            GLES20.glViewport(w / 2, 0, w - w / 2, h);
            copyPass.draw(null, null, null, null, cartoon, -1, 0, 0, 0, true);
        } else if (mode == 7) {
            // 上原图下卡通（纹理行序和位图相同，帧缓冲的下半部分是图的上半部分）
            GLES20.glViewport(0, 0, w, h / 2);
            copyPass.draw(null, null, null, null, sourceTexture, -1, 0, 0, 0, true);
            GLES20.glViewport(0, h / 2, w, h - h / 2);
            copyPass.draw(null, null, null, null, cartoon, -1, 0, 0, 0, true);
        } else if (mode == 0) {
            copyPass.draw(null, null, null, null, cartoon, -1, 0, 0, 0, true);
        } else {
            // Every mode other than 0, 6 and 7 lands here; with no mask (-1), the renderer shows
            // the whole cartoon.
            int mask = buildMaskTexture(w, h);
            GLES20.glViewport(0, 0, w, h);
            maskRenderer.draw(cartoon, sourceTexture, mask);
            // The mask is rebuilt every frame, so it is freed as soon as it has been drawn.
            TextureUtils.deleteTexture(mask);
        }
        return out.unbind();
    }

    /** 卡通图换背景、叠素材和装饰后的纹理，画在 composeBuffer 里 */
    public int composeCartoon(int w, int h) {
        if (composeBuffer == null) {
            composeBuffer = new FrameBuffer();
        }
        // The background is decoded only when dirty. The old texture is deleted first, and a null
        // bitmap leaves the texture at -1, so the plain copy below runs.
        if (dirty) {
            dirty = false;
            TextureUtils.deleteTexture(backgroundTexture);
            backgroundTexture = -1;
            Bitmap bg = loadBackground(bgItem);
            if (bg != null) {
                backgroundTexture = TextureUtils.createTexture(bg);
            }
        }
        composeBuffer.bind(w, h);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (backgroundTexture != -1 && maskTexture != -1) {
            // 人像分割遮罩里的人物保留卡通图，其余换成背景
            segRenderer.draw(cartoonTexture, backgroundTexture, maskTexture);
        } else {
            copyPass.draw(null, null, null, null, cartoonTexture, -1, 0, 0, 0, true);
        }
        int composed = composeBuffer.unbind();

        int result = composed;
        if (blend != null && materialTexture != -1) {
            FrameBuffer fb = frameBuffers[1];
            fb.bind(w, h);
            blend.draw(composed, materialTexture, 1f);
            result = fb.unbind();
        }
        if (decorationTexture != -1) {
            // Picks the buffer that does not hold result, so the pass never draws into the texture
            // it reads. If no material pass ran, result is in composeBuffer and frameBuffers[1] is
            // used; otherwise it is the reverse.
            FrameBuffer target = result == composed ? frameBuffers[1] : composeBuffer;
            target.bind(w, h);
            copyPass.draw(null, null, null, null, result, -1, 0, 0, 0, true);
            // Standard alpha blending lays the decoration over the copied result; blending is
            // switched off again so that later passes draw without it.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            copyPass.draw(null, null, null, null, decorationTexture, -1, 0, 0, 0, true);
            GLES20.glDisable(GLES20.GL_BLEND);
            result = target.unbind();
        }
        return result;
    }

    /** 背景图：原始（0）用模板自己的背景即不换；渐变、图案、纹理从本地资源目录读取 */
    public Bitmap loadBackground(BgResItem bgItem) {
        if (bgItem == null) {
            return null;
        }
        String path;
        // Types 1, 2 and 3 pick the gradient, pattern and texture paths; any other type, including
        // 0, yields no bitmap, so the cartoon keeps its own background.
        switch (bgItem.bgType) {
            case 1:
                path = BackgroundPaths.instance.getGradientLocalPath(bgItem);
                break;
            case 2:
                path = BackgroundPaths.instance.getPatternLocalPath(bgItem);
                break;
            case 3:
                path = BackgroundPaths.instance.getTextureLocalPath(bgItem);
                break;
            default:
                return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** 当前页的遮罩：overlay 视图画成的纹理，页 1 是挖掉触点圆的满遮罩 */
    public int buildMaskTexture(int w, int h) {
        if (overlay != null && mode >= 2 && mode <= 5) {
            return ImageUtils.viewToTexture(Math.max(w, h), overlay);
        }
        if (mode == 1 && currPoint != null && renderView != null && renderView.getWidth() > 0) {
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLEAR erases the circle to transparent; in CartoonGlRenderer, alpha 0 shows the
            // photo there, while the white rest shows the cartoon.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Touch points are in render-view coordinates and are scaled to the frame: a 540 px
            // wide view and w = 1080 give sx = 2, so a touch at x = 100 lands at 200.
            float sx = w * 1f / renderView.getWidth();
            float sy = h * 1f / renderView.getHeight();
            canvas.drawCircle(currPoint.x * sx, currPoint.y * sy, Math.min(w, h) * radius, paint);
            return TextureUtils.createTexture(mask);
        }
        // Returns -1 for mode 1 without a touch point or before the view has a width, and for
        // modes 2 to 5 without an overlay.
        return -1;
    }
}
