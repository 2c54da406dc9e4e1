/*
 * Composites a project's layers into one OpenGL texture per frame and returns its id. render
 * lazily creates framebuffers and programs, works out the canvas size from the project, view and
 * scale, and sets up the saber mesh animation once, seeded from the largest alpha contour of the
 * user bitmap. It also sets up the dispersion effect once, resets layer layout when needed, then
 * draws each layer into canvasBuffer and blends it onto the running result through two alternating
 * layerBuffers. All state lives in public fields shared with callers, and GLES20 calls in render
 * need a current GL context.
 */
package animate.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.garviria.filterset.saber.FSSaberManager;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.filterset.saber.render.SaberRender;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import common.helper.BitmapToRawWriter;
import app.ads.Callback;
import app.feature.export.effect.DispersionExporter;
import animate.render.DispersionRenderer;
import app.edit.util.ImageUtils;
import app.manager.SelectedTemplate;
import app.util.CanvasRect;
import com.editor.app.widget.TouchHandler;
import app.util.FileUtils;

import app.gl.filter2.BlendFilter;
import app.gl.filter2.FrameBuffer;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.imgproc.Imgproc;

public class AnimateRenderEngine {
    public Project project;
    public AnimateItem animateItem;
    public String imagePath;
    public Bitmap userBitmap;
    public FrameBuffer canvasBuffer;
    public FrameBuffer[] layerBuffers;
    public TextureProgram blender;

    /**
     * Zero means no aspect override; any other value replaces the canvas size with
     * ImageUtils.fitRect and is passed on to the layer transforms.
     */
    public float scale = 0;
    /**
     * While true, every render resets all layers; the first reset sets it to false.
     */
    public boolean needsLayout = true;
    public boolean forceRelayout;
    public TouchHandler moveHelper;
    public TouchHandler scaleHelper;

    public SaberBean saberBean;
    public SaberParamBean saberParams;
    public SaberRender saberRender;
    public BlendFilter blendFilter;
    public FrameBuffer saberBuffer, saberOutBuffer;

    public Dispersion dispersion;
    public DispersionRenderer dispersionFilter;

    static {
        // An Error such as a failed native load is printed and swallowed, so the class still
        // loads.
        try {
            System.loadLibrary("saber");
        }catch (Error error) {
            error.printStackTrace();
        }
    }

    public AnimateRenderEngine(Context context) {
        new Matrix();
        // Captured once; render reads the template's saber and dispersion settings from this
        // reference.
        animateItem = SelectedTemplate.instance.animateItem;
        moveHelper = new TouchHandler(context);
        scaleHelper = new TouchHandler(context);
    }

    /**
     * Frees layer textures, every framebuffer and the blend programs; fields are left non-null
     * afterwards.
     */
    public void release() {
        // 清空layer对应的纹理
        if (project != null && project.layers != null) {
            for (Layer layer : project.layers) {
                layer.destroy();
            }
        }
        // 清空buffer
        if (canvasBuffer != null) {
            canvasBuffer.release();
        }
        if (saberBuffer != null) {
            saberBuffer.release();
        }
        if (saberOutBuffer != null) {
            saberOutBuffer.release();
        }
        if (layerBuffers != null) {
            for (FrameBuffer buffer : layerBuffers) {
                if (buffer != null) {
                    buffer.release();
                }
            }
        }
        // 清空filter
        if (blender != null) {
            blender.release();
        }
        if (blendFilter != null) {
            blendFilter.release();
        }
        if (dispersionFilter != null) {
            dispersionFilter.release();
        }
    }

    /**
     * Returns the texture id of the final composite, or -1 when no project is set.
     */
    public int render(int viewWidth, int viewHeight, long timeUs) {
        if (project == null) {
            return -1;
        }
        if (canvasBuffer == null) {
            canvasBuffer = new FrameBuffer();
        }
        if (layerBuffers == null) {
            // Two buffers so one holds the composite so far while the other receives the next
            // blend.
            layerBuffers = new FrameBuffer[2];
        }
        if (layerBuffers[0] == null) {
            layerBuffers[0] = new FrameBuffer();
        }
        if (layerBuffers[1] == null) {
            layerBuffers[1] = new FrameBuffer();
        }
        if (blender == null) {
            blender = new TextureProgram();
        }
        int renderWidth, renderHeight;
        // 计算画布尺寸
        {
            int canvasWidth = project.width;
            int canvasHeight = project.height;
            // 画布比view小时等比放大
            if (canvasWidth >= viewWidth || canvasHeight >= viewHeight) {
                // no op
            } else {
                float s = Math.min(viewWidth / (float) canvasWidth, viewHeight / (float) canvasHeight);
                canvasWidth *= s;
                canvasHeight *= s;
            }
            // 有缩放
            if (scale != 0) {
                CanvasRect rect = ImageUtils.fitRect(viewWidth, viewHeight, scale);
                canvasWidth = rect.wInt();
                canvasHeight = rect.hInt();
            }
            // retrieve rendering canvas size
            renderWidth = canvasWidth;
            renderHeight = canvasHeight;
        }

        // Both are fetched once and cached for later frames.
        if (imagePath == null) {
            imagePath = project.getUserLayerImagePath();
        }
        if (userBitmap == null) {
            userBitmap = project.getUserLayerBitmap();
        }

        // Runs only while saberRender is null. If userBitmap is null no renderer is made, so the
        // setup is tried again on each frame.
        if (saberRender == null && animateItem.saberParamBean != null) {
            saberBean = new SaberBean();
            // Keeps params passed to setSaberParams before the first render; otherwise it clones
            // the template's.
            if (saberParams == null) {
                saberParams = animateItem.saberParamBean.clone();
            }
            saberBean.setParams(saberParams);
            if (userBitmap != null) {
                // Scaled to the render size so the contour points are in render pixel coordinates.
                Bitmap resizedBitmap = ImageUtils.scaleBitmap(userBitmap, renderWidth, renderHeight, false);
                FSSaberManager saberManager = FSSaberManager.getInstance();
                // 取alpha通道中点数最多的轮廓上的所有点
                ArrayList<PointF> contourPoints;
                Mat rgba = null;
                Mat hierarchy = null;
                ArrayList<Mat> channels = new ArrayList<>();
                ArrayList<MatOfPoint> contours = new ArrayList<>();
                try {
                    rgba = new Mat();
                    Utils.bitmapToMat(resizedBitmap, rgba, false);
                    Core.split(rgba, channels);
                    // Index 3 of the split RGBA Mat is the alpha channel, whose opaque region the
                    // contours outline.
                    Mat alpha = channels.get(3);
                    hierarchy = new Mat();
                    // mode 0: 只取外轮廓, method 1: 保留全部轮廓点
                    Imgproc.findContours(alpha, contours, hierarchy, 0, 1);
                    if (contours.size() == 0) {
                        contourPoints = new ArrayList<>();
                    } else {
                        // The product of the ratios is below 1 when the candidate has more
                        // elements (rows*cols). For example, a current max of 40x1 against a 60x1
                        // candidate gives 40/60*1 ≈ 0.67, so the candidate wins.
                        int maxIndex = 0;
                        for (int index = 1; index < contours.size(); index++) {
                            Mat maxContour = contours.get(maxIndex);
                            Mat contour = contours.get(index);
                            if (maxContour.rows() * 1.0f / contour.rows() * maxContour.cols() / contour.cols() < 1.0f) {
                                maxIndex = index;
                            }
                        }
                        Mat maxContour = contours.get(maxIndex);
                        contourPoints = new ArrayList<>();
                        for (int row = 0; row < maxContour.rows(); row++) {
                            for (int col = 0; col < maxContour.cols(); col++) {
                                // Each element is an (x, y) pair.
                                double[] point = maxContour.get(row, col);
                                contourPoints.add(new PointF((float) point[0], (float) point[1]));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure leaves an empty contour list, so the saber setup below still
                    // proceeds.
                    e.printStackTrace();
                    contourPoints = new ArrayList<>();
                } finally {
                    // The native Mats are freed whether or not the contour search failed.
                    if (rgba != null) {
                        rgba.release();
                    }
                    if (hierarchy != null) {
                        hierarchy.release();
                    }
                    for (Mat channel : channels) {
                        channel.release();
                    }
                    for (MatOfPoint contour : contours) {
                        contour.release();
                    }
                }
                // The shared FSSaberManager gets the contour and the render size; end points it
                // holds, if any, are then copied into the bean.
                saberManager.contoursPointF = contourPoints;
                FSSaberManager.getInstance().width = renderWidth;
                FSSaberManager.getInstance().height = renderHeight;
                if (FSSaberManager.getInstance().getEndPoint() != null && FSSaberManager.getInstance().getEndPoint().size() > 0) {
                    saberBean.setPoints(FSSaberManager.getInstance().getEndPoint());
                }
                saberRender = new SaberRender(FileUtils.appContext);
                saberRender.setSaberBean(saberBean);
                saberRender.initResIfNeeded();
                saberRender.changeSize(renderWidth, renderHeight);
                // scaleBitmap may return the same instance. Only a separate copy is recycled,
                // because userBitmap stays cached.
                if (resizedBitmap != userBitmap) {
                    resizedBitmap.recycle();
                }
            }
        }

        if (dispersionFilter == null && animateItem.dispersionBean != null) {
            // Built once with the render size of that frame; later size changes do not rebuild it.
            dispersionFilter = new DispersionRenderer(renderWidth, renderHeight);
            dispersion = animateItem.dispersionBean;
            dispersionFilter.load(dispersion, imagePath, DispersionExporter.exportPath);
        }

        // 布局的计算
        boolean needsReset = true;
        // With needsLayout still true and forceRelayout false, a reset always happens. Otherwise
        // layers are reset only if some layer looks unplaced.
        if (!needsLayout || forceRelayout) {
            // 只有存在未布局（pos全为0）的图层时才重新布局
            boolean hasUnplacedLayer = false;
            for (Layer layer : project.layers) {
                int sum = 0;
                for (float f : layer.pos) {
                    // sum is an int, so each += truncates. Positions {0.5, 0.4} give 0 and then 0,
                    // so that layer counts as unplaced, as do values that cancel out.
                    sum += f;
                }
                if (sum == 0) {
                    hasUnplacedLayer = true;
                    break;
                }
            }
            needsReset = hasUnplacedLayer;
        }
        if (needsReset) {
            for (Layer layer : project.layers) {
                layer.reset1(renderWidth, renderHeight, project.width, project.height);
            }
            needsLayout = false;
        }

        // draw background color
        layerBuffers[0].bind(renderWidth, renderHeight);
        // Clears to transparent black; this texture is the base that the first layer blends onto.
        BitmapToRawWriter.clear(0, 0, renderWidth, renderHeight, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
        layerBuffers[0].unbind();
        // texture of last layer
        int inputTexId = layerBuffers[0].getTexture();

        // 遍历图层栈
        int last = 0;
        for (Layer layer : project.layers) {
            boolean isVertexFlip = false;
            if (layer instanceof FrameLayer) {
                FrameLayer frameLayer = (FrameLayer) layer;
                // A layer whose texture can't be loaded for this time is skipped and leaves the
                // composite unchanged.
                if (frameLayer.loadTexture(timeUs) == -1) {
                    continue;
                }
            } else if (layer instanceof VideoLayer) {
                VideoLayer videoLayer = (VideoLayer) layer;
                // Video frames are drawn with flippedTexCoords.
                isVertexFlip = true;
                if (videoLayer.loadTexture(timeUs) == -1) {
                    continue;
                }
            } else if (layer instanceof AnimateImageLayer) {
                AnimateImageLayer morphLayer = (AnimateImageLayer) layer;
                isVertexFlip = morphLayer.isMorphLayer;
                if (morphLayer.loadTexture(timeUs, project) == -1) {
                    continue;
                }
            } else {
                // 载入图片获取纹理
                if (layer.textureId == -1) {
                    Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePath(project.id));
                    if (bitmap == null) {
                        continue;
                    }
                    layer.textureId = TextureUtils.createTexture(bitmap);
                }
            }
            // layer's texture
            int layerTexId = layer.textureId;

            if (layer.blendFilter == null) {
                // Created once from the blend mode at that moment; a later blendMode change does
                // not rebuild it.
                layer.blendFilter = new BlendFilter(layer.blend.blendMode);
            }

            if (layer.isUserPicture && animateItem.dispersionBean != null) {
                // The dispersion effect runs at half the frame time.
                layerTexId = dispersionFilter.renderFrame(layerTexId, timeUs * 1.0f / 2.0f);
            }

            // 只对用户提供的图片执行照片动画
            if (layer.isUserPicture && animateItem.saberParamBean != null && saberRender != null) {
                if (blendFilter == null) {
                    blendFilter = new BlendFilter(BlendFilter.BlendMode.NORMAL);
                }
                if (saberBuffer == null) {
                    saberBuffer = new FrameBuffer();
                }
                if (saberOutBuffer == null) {
                    saberOutBuffer = new FrameBuffer();
                }
                // setTime gets milliseconds as a float, updateMeshData gets whole milliseconds.
                saberRender.setTime(timeUs / 1000f);
                saberBean.updateMeshData(timeUs / 1000L, renderWidth, renderHeight);
                saberRender.draw(-1);
                saberBuffer.bindBuffer(renderWidth, renderHeight, false);
                // Copies the saber output into saberBuffer. The layer texture is then blended over
                // it at full opacity in saberOutBuffer, and that result replaces layerTexId.
                blender.drawTexture(null, null, TextureUtils.texCoords, null, saberRender.getRenderTexture(), true);
                int morphTexId = saberBuffer.unbindAndGetTexture();
                saberOutBuffer.bindBuffer(renderWidth, renderHeight, false);
                BitmapToRawWriter.clear(0, 0, renderWidth, renderHeight, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
                blendFilter.draw(morphTexId, layerTexId, 1);
                layerTexId = saberOutBuffer.unbindAndGetTexture();
            }

            // 应用新的matrix来绘制图层
            Matrix matrix = new Matrix();
            // Only movable layers get the touch matrix; the others get an identity matrix.
            if (moveHelper != null && layer.canMove) {
                matrix = moveHelper.matrix;
            }
            layer.transform1(matrix, project.width, project.height, viewWidth, viewHeight, scale);
            // 确认四个顶点的位置
            FloatBuffer floatBuffer = layer.getPos1(project.width, project.height, scale);
            // The layer is first drawn alone into canvasBuffer at its computed quad, then blended
            // onto the composite.
            canvasBuffer.bind(renderWidth, renderHeight);
            GLES20.glViewport(0, 0, renderWidth, renderHeight);
            // 绘制图层
            blender.drawTexture(floatBuffer,
                    null,
                    isVertexFlip ? TextureUtils.flippedTexCoords : TextureUtils.texCoords,
                    null, layerTexId, true);
            layerTexId = canvasBuffer.unbindAndGetTexture();
            // blend layer into canvas
            {
                // use other buffer
                last = (last + 1) % 2;
                layerBuffers[last].bind(renderWidth, renderHeight);
                BitmapToRawWriter.clear(0, 0, renderWidth, renderHeight, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
                // call filter
                layer.blendFilter.draw(inputTexId, layerTexId, layer.opacity);
                // turn into textureId
                inputTexId = layerBuffers[last].unbindAndGetTexture();
            }
        }

        // Cleared after each frame, so the next frame sees only the movement gathered since this
        // one.
        moveHelper.matrix.reset();
        // One-shot: the next composed frame is read back into a Bitmap, delivered, and the
        // callback is cleared.
        if (bitmapCallback != null) {
            Bitmap bitmap = TextureUtils.textureToBitmap(inputTexId, renderWidth, renderHeight, false);
            bitmapCallback.onCallback(bitmap);
            bitmapCallback = null;
        }
        return inputTexId;
    }

    public Callback<Bitmap> bitmapCallback;

    /**
     * Also clears scaleHelper's matrix.
     */
    public void setScale(float scale) {
        this.scale = scale;
        scaleHelper.matrix.reset();
    }

    /**
     * False while exporting; kept for the export renderer, rendering is the same.
     */
    public boolean isPreview = true;

    /**
     * Canvas aspect (width / height), the same as setScale.
     */
    public void setAspectRatio(float aspect) {
        setScale(aspect);
    }

    /**
     * Same as render.
     */
    public int renderFrame(int viewWidth, int viewHeight, long timeUs) {
        return render(viewWidth, viewHeight, timeUs);
    }

    /**
     * Same as render.
     */
    public int renderAt(int viewWidth, int viewHeight, long timeUs) {
        return render(viewWidth, viewHeight, timeUs);
    }

    /**
     * Applied at once when the bean exists; otherwise stored and picked up when render first
     * builds the saber setup.
     */
    public void setSaberParams(SaberParamBean saberParams) {
        this.saberParams = saberParams;
        if (this.saberBean != null) {
            this.saberBean.setParams(this.saberParams);
        }
    }
}
