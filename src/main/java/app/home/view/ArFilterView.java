/*
 * Shows a live camera feed through a GPU filter with a model-drawn overlay, or a preset video when
 * the camera is not allowed or preview mode is set. setPreView must run first, because
 * releaseCamera, resumeCamera and the renderer callbacks use the objects it creates. FrameAnalyzer
 * copies each camera frame's YUV planes into frameData under frameLock and requests a render.
 * onDrawFrame then uploads that frame through filterRenderer on the GL thread. It also runs
 * vnnModel on a copy of the frame to paint surfaceView, blends the model's segment images into the
 * output texture and draws the result. rotation, the frame size and the texture arrays are shared
 * between these paths.
 */
package app.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.duowan.vnnlib.VNN;
import com.google.common.util.concurrent.ListenableFuture;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutMainArBinding;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.ar.feature.effect.EffectEngine;
import app.ar.feature.effect.resource.EffectResource;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;
import app.util.CanvasRect;
import app.util.ThreadUtil;
import lib.gl.FileUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view is its own GLSurfaceView renderer, so the three renderer callbacks run on the GL
 * thread, while FrameAnalyzer runs wherever its ImageAnalysis delivers frames.
 */
@SuppressLint("ViewConstructor")
public class ArFilterView extends FrameLayout implements GLSurfaceView.Renderer {
    public Context context;
    public MainActivity activity;
    public LayoutMainArBinding binding;
    public GLSurfaceView glView;
    public EffectResource filterRenderer;
    public ExecutorService cameraExecutor;
    public ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;
    public ImageAnalysis imageAnalysis;
    public Preview preview;
    public boolean frontCamera = true;
    /**
     * The default size is 1280x720 until the first analyzed frame overwrites it, and textures
     * created before that keep the default size.
     */
    public int frameHeight = 720;
    public int frameWidth = 1280;
    /**
     * The view width and height stay 0 until onSurfaceChanged stores the GL surface size, which
     * onDrawFrame uses for its viewport.
     */
    public int viewWidth = 0; // view宽
    public int viewHeight = 0;
    /**
     * Each array holds one GL texture name, and null means the texture is not created yet;
     * onDrawFrame creates it lazily and releaseCamera deletes it and sets it back to null.
     */
    public int[] yTexture;
    public int[] uvTexture;
    public int[] texture3;
    /**
     * Written by FrameAnalyzer and read in onDrawFrame; frameLock guards both copies and the
     * frame size.
     */
    public byte[] frameData = null;    // YUV数据
    private final Object frameLock = new Object();
    /**
     * onDrawFrame fills this separate copy of frameData and hands it to vnnModel as the image
     * data.
     */
    public byte[] vnnFrameData = null;
    /**
     * The rotation in degrees starts at 270 and is replaced by the rotation each analyzed image
     * reports; it feeds both filterRenderer.setRotation and vnnModel.getOriFormat.
     */
    public int rotation = 270;
    public int[] vnnTexture1;
    public int[] vnnTexture2;
    public int[] vnnTexture3;
    public OrientationEventListener orientationListener;
    public PreviewView previewView;
    // vnn模型
    public EffectEngine vnnModel;
    public int formatMode = 0;
    /**
     * The model type is set to 2 in setPreView and passed to loadModel and processFrame. In
     * onDrawFrame, 2 blends the imagesA/imagesB pairs and 3 blends the imagesD/imagesC pairs.
     */
    public int modelType = 0;
    /**
     * While this is true, onDrawFrame returns before touching GL, and the model step is skipped.
     */
    public boolean paused = false;
    public boolean cameraGranted;
    public SurfaceView surfaceView;
    public PermissionHelper permissionChecker;
    public boolean previewMode;
    public SurfaceHolder previewHolder;
    public MediaPlayer mediaPlayer;
    public boolean surfaceHidden;
    public boolean showPresetVideo;
    public boolean audioPermissionGranted;

    /**
     * Inflation goes through activity, so the context must be a MainActivity; an entry event is
     * logged first.
     */
    public ArFilterView(@NonNull Context context) {
        super(context);
        this.context = context;
        StatsLogger.logEvent("主页_vnn滤镜页_进入", "2.5");
        if (this.context instanceof MainActivity) {
            this.activity = (MainActivity) this.context;
        }
        View root = activity.getLayoutInflater().inflate(R.layout.layout_main_ar, this, false);
        addView(root);
        binding = LayoutMainArBinding.bind(root);
        previewView = binding.viewFinder;
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        filterRenderer = new EffectResource();
        binding.panel.setOnClickListener(new ArClickListener(this));
    }

    /**
     * releaseCamera does nothing without camera permission or in preview mode. It sets paused
     * first so onDrawFrame stops using the textures. Then it queues their deletion on the GL
     * thread, because GLES calls need the GL context. Finally it unbinds the camera, pauses the GL
     * view and stops orientation updates.
     */
    public void releaseCamera() {
        cameraGranted = permissionChecker.hasPermissions(new String[]{Manifest.permission.CAMERA}, false);
        if (!cameraGranted) return;
        if (previewMode) return;
        paused = true;
        glView.queueEvent(() -> {
            if (yTexture != null) {
                GLES20.glDeleteTextures(1, yTexture, 0);
            }
            yTexture = null;
            if (uvTexture != null) {
                GLES20.glDeleteTextures(1, uvTexture, 0);
            }
            uvTexture = null;
            if (texture3 != null) {
                GLES20.glDeleteTextures(1, texture3, 0);
            }
            texture3 = null;
            if (vnnTexture1 != null) {
                GLES20.glDeleteTextures(1, vnnTexture1, 0);
            }
            vnnTexture1 = null;
            if (vnnTexture2 != null) {
                GLES20.glDeleteTextures(1, vnnTexture2, 0);
            }
            vnnTexture2 = null;
            if (vnnTexture3 != null) {
                GLES20.glDeleteTextures(1, vnnTexture3, 0);
            }
            vnnTexture3 = null;
            // filterRenderer is released here, so resumeCamera must build a new EffectResource
            // before drawing again.
            filterRenderer.release();
        });
        if (cameraProvider != null) {
            // 取消绑定相机的生命周期
            cameraProvider.unbindAll();
        }
        glView.onPause();
        orientationListener.disable();
    }

    /**
     * resumeCamera mirrors releaseCamera: the same permission and preview-mode guards apply, a
     * fresh renderer replaces the released one, and the GL view resumes so onSurfaceCreated and
     * onSurfaceChanged can set things up again.
     */
    public void resumeCamera() {
        cameraGranted = permissionChecker.hasPermissions(new String[]{Manifest.permission.CAMERA}, false);
        if (!cameraGranted) return;
        if (previewMode) return;
        // When surfaceHidden is set, this one resume leaves the views hidden; the flag is then
        // cleared.
        if (!surfaceHidden) {
            glView.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
        }
        surfaceHidden = false;
        filterRenderer = new EffectResource();
        paused = false;
        if (glView != null) {
            glView.onResume();
            glView.forceLayout();
        }
    }

    /**
     * setPreView creates the permission checker, the GL view setup, the executor, the orientation
     * listener and the model. It then picks the live-camera path, with a 500 ms delayed runnable,
     * or the preset-video path on secondSurfaceView.
     */
    public void setPreView(boolean preView) {
        this.previewMode = preView;
        permissionChecker = new PermissionHelper(activity);
        cameraGranted = permissionChecker.hasPermissions(new String[]{android.Manifest.permission.CAMERA}, false);

        glView = binding.glSurfaceView;
        surfaceView = binding.firstSurfaceView;
        // The client version must be set before setRenderer, which Android requires.
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
        // With this render mode, frames are drawn only when requestRender is called, which
        // FrameAnalyzer does once per camera image.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The media-overlay z-order, a translucent format and a clear color with alpha 0 let the
        // GL output sit over the other surfaces with a transparent background.
        glView.setZOrderMediaOverlay(true);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        modelType = 2;
        cameraExecutor = Executors.newSingleThreadExecutor();
        // 监听设备屏幕方向
        orientationListener = new RotationListener(this, this.context, SensorManager.SENSOR_DELAY_NORMAL);
        vnnModel = new EffectEngine(this.context);
        if (cameraGranted && !previewMode) {
            ThreadUtil.runDelayedOnMain(new ViewShowRunnable(this), 500);
            binding.secondSurfaceView.setVisibility(GONE);
            StatsLogger.logEvent("主页_vnn滤镜页_使用镜头", "2.5");
        } else {
            StatsLogger.logEvent("主页_vnn滤镜页_展示预设视频", "2.5");
            binding.secondSurfaceView.setVisibility(VISIBLE);
            previewHolder = binding.secondSurfaceView.getHolder();
            previewHolder.setKeepScreenOn(true);
            previewHolder.addCallback(new VideoSurfaceCallback(this));
        }
    }

    /**
     * onDrawFrame runs under frameLock for the whole frame use, so FrameAnalyzer cannot replace
     * frameData or the frame size halfway through.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (paused || !cameraGranted) {
            return;
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The Y texture is full frame size, while the two chroma textures are half width and half
        // height: 640x360 for a 1280x720 frame.
        if (yTexture == null) {
            yTexture = new int[1];
            FileUtils.createTexture(frameWidth, frameHeight, yTexture, GLES20.GL_TEXTURE_2D);
        }

        if (uvTexture == null) {
            uvTexture = new int[1];
            FileUtils.createChromaTexture(frameWidth / 2, frameHeight / 2, uvTexture, GLES20.GL_TEXTURE_2D);
        }

        if (texture3 == null) {
            texture3 = new int[1];
            FileUtils.createChromaTexture(frameWidth / 2, frameHeight / 2, texture3, GLES20.GL_TEXTURE_2D);
        }

        // The output texture stays -1 when no frame has arrived yet, and that value still reaches
        // render at the end.
        int tempOutputTexture = -1;

        synchronized (frameLock) {
        if (frameData != null) {
            // The frame is split as Y, then U, then V. With 1280x720, colorLen is 921600, U is
            // read from offset 921600 and V from 1382400, 460800 bytes each, which uses exactly
            // the 2 x colorLen bytes FrameAnalyzer stores.
            int colorLen = frameWidth * frameHeight;
            int shortColorLen = colorLen / 2;
            byte[] yData = new byte[colorLen];
            System.arraycopy(frameData, 0, yData, 0, yData.length);
            ByteBuffer yBuffer = ByteBuffer.wrap(yData);
            byte[] uData = new byte[colorLen];
            System.arraycopy(frameData, colorLen, uData, 0, shortColorLen);
            ByteBuffer uBuffer = ByteBuffer.wrap(uData);
            byte[] vData = new byte[colorLen];
            System.arraycopy(frameData, colorLen + shortColorLen, vData, 0, shortColorLen);
            ByteBuffer vBuffer = ByteBuffer.wrap(vData);
            // The returned texture becomes the base layer that the segment loops below blend onto.
            tempOutputTexture = filterRenderer.drawYuv(
                    yTexture[0],
                    uvTexture[0],
                    texture3[0],
                    frameWidth,
                    frameHeight,
                    yBuffer,
                    uBuffer,
                    vBuffer);
            if (!paused) {
                // Reallocated whenever the frame length changes.
                if (vnnFrameData == null || vnnFrameData.length != frameData.length) {
                    vnnFrameData = new byte[frameData.length];
                }

                synchronized (frameData) {
                    System.arraycopy(frameData, 0, vnnFrameData, 0, frameData.length);
                }
                // The model image takes its orientation from the camera facing, rotation and
                // formatMode. pix_fmt and mode_fmt are passed as fixed values.
                long formatted = vnnModel.getOriFormat(frontCamera, rotation, formatMode);
                VNN.VNN_Image dst_ = new VNN.VNN_Image();
                dst_.width = frameWidth;
                dst_.height = frameHeight;
                dst_.data = vnnFrameData;
                dst_.ori_fmt = formatted;
                dst_.pix_fmt = 4;
                dst_.mode_fmt = 0;

                // The model draws onto surfaceView's canvas, which is cleared first so earlier
                // overlays do not remain. The canvas is posted only while the surface is valid,
                // and a null canvas skips the model call.
                Canvas canvas = surfaceView.getHolder().lockCanvas();
                if (surfaceView.getHolder().getSurface().isValid()) {
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        try {
                            vnnModel.processFrame(modelType, dst_, canvas);
                        } catch (Exception e) {
                            throw new RuntimeException("vnn模型错误???");
                        }

                        if (surfaceView.getHolder().getSurface().isValid()) {
                            surfaceView.getHolder().unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
            // Each model output index gives an image/mask pair that is uploaded and drawn with
            // drawSegment. Only index 0 passes true. Each result is blended onto the running
            // output, so three segments give base+s0, then +s1, then +s2.
            if (modelType == 2) {
                for (int index = 0; index < vnnModel.imagesA.imgsNum; index++) {
                    // Both textures are created once, sized by the first pair seen, and reused for
                    // later indices and frames until releaseCamera deletes them.
                    if (vnnTexture1 == null) {
                        vnnTexture1 = new int[1];
                        FileUtils.createTexture(vnnModel.imagesA.imgsArr[index].width, vnnModel.imagesA.imgsArr[index].height, vnnTexture1, GLES20.GL_TEXTURE_2D);
                    }
                    if (vnnTexture2 == null) {
                        vnnTexture2 = new int[1];
                        FileUtils.createMaskTexture(vnnModel.imagesB.imgsArr[index].width, vnnModel.imagesB.imgsArr[index].height, vnnTexture2, GLES20.GL_TEXTURE_2D);
                    }
                    ByteBuffer yBufferVnn = ByteBuffer.wrap(vnnModel.imagesA.imgsArr[index].data);
                    ByteBuffer uvBuffer = ByteBuffer.wrap(vnnModel.imagesB.imgsArr[index].data);
                    int segmentTexture;
                    if (index == 0) {
                        segmentTexture = filterRenderer.drawSegment(
                                vnnTexture1[0],
                                vnnModel.imagesA.imgsArr[index].width,
                                vnnModel.imagesA.imgsArr[index].height,
                                yBufferVnn,
                                vnnTexture2[0],
                                vnnModel.imagesB.imgsArr[index].width,
                                vnnModel.imagesB.imgsArr[index].height,
                                uvBuffer,
                                vnnModel.imagesA.imgsArr[index].rect,
                                true);
                    } else {
                        segmentTexture = filterRenderer.drawSegment(
                                vnnTexture1[0],
                                vnnModel.imagesA.imgsArr[index].width,
                                vnnModel.imagesA.imgsArr[index].height,
                                yBufferVnn,
                                vnnTexture2[0],
                                vnnModel.imagesB.imgsArr[index].width,
                                vnnModel.imagesB.imgsArr[index].height,
                                uvBuffer,
                                vnnModel.imagesA.imgsArr[index].rect,
                                false);
                    }
                    tempOutputTexture = filterRenderer.blend(tempOutputTexture,
                            segmentTexture);
                }
            }

            // This branch is the same accumulation as the modelType 2 branch, but it uses imagesD
            // for the image, imagesC for the mask, and vnnTexture3.
            if (modelType == 3) {
                for (int i = 0; i < vnnModel.imagesC.imgsNum; i++) {
                    if (vnnTexture1 == null) {
                        vnnTexture1 = new int[1];
                        FileUtils.createTexture(vnnModel.imagesD.imgsArr[i].width, vnnModel.imagesD.imgsArr[i].height, vnnTexture1, GLES20.GL_TEXTURE_2D);
                    }
                    if (vnnTexture3 == null) {
                        vnnTexture3 = new int[1];
                        FileUtils.createMaskTexture(vnnModel.imagesC.imgsArr[i].width, vnnModel.imagesC.imgsArr[i].height, vnnTexture3, GLES20.GL_TEXTURE_2D);
                    }
                    ByteBuffer yBufferVnn = ByteBuffer.wrap(vnnModel.imagesD.imgsArr[i].data);
                    ByteBuffer uvBuffer = ByteBuffer.wrap(vnnModel.imagesC.imgsArr[i].data);
                    int segmentTexture;
                    if (i == 0) {
                        segmentTexture = filterRenderer.drawSegment(vnnTexture1[0],
                                vnnModel.imagesD.imgsArr[i].width,
                                vnnModel.imagesD.imgsArr[i].height,
                                yBufferVnn,
                                vnnTexture3[0],
                                vnnModel.imagesC.imgsArr[i].width,
                                vnnModel.imagesC.imgsArr[i].height,
                                uvBuffer,
                                vnnModel.imagesD.imgsArr[i].rect,
                                true);
                    } else {
                        segmentTexture = filterRenderer.drawSegment(vnnTexture1[0],
                                vnnModel.imagesD.imgsArr[i].width,
                                vnnModel.imagesD.imgsArr[i].height,
                                yBufferVnn,
                                vnnTexture3[0],
                                vnnModel.imagesC.imgsArr[i].width,
                                vnnModel.imagesC.imgsArr[i].height,
                                uvBuffer,
                                vnnModel.imagesD.imgsArr[i].rect,
                                false);
                    }
                    tempOutputTexture = filterRenderer.blend(tempOutputTexture,
                            segmentTexture);
                }
            }

        }
        }

        // The horizontal texture coordinate runs from 0 to sizeScale, the view width divided by
        // the width of a 9:16 fit inside the view. The vertical coordinate is flipped, with pairs
        // (0,1), (s,1), (0,0), (s,0).
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        // 将渲染好的纹理绘制到屏幕上
        CanvasRect canvasRect = ImageUtils.getFitSize(viewWidth, viewHeight, 9.0f / 16.0f);
        float sizeScale = viewWidth / canvasRect.width;

        float textureCoordinates[] = {0f, 1f, sizeScale, 1f, 0f, 0f, sizeScale, 0f};
        filterRenderer.render(tempOutputTexture, textureCoordinates);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (!cameraGranted) return;
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        filterRenderer.inputHeight = frameHeight;
        filterRenderer.inputWidth = frameWidth;
        filterRenderer.setRotation(rotation, frontCamera);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!cameraGranted) return;
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        vnnModel.loadModel(modelType);
        if (surfaceView.getHolder().getSurface().isValid()) {
            Canvas canvas = surfaceView.getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
            }
        }

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(activity);
        cameraProviderFuture.addListener(new CameraBindTask(this, cameraProviderFuture),
                ContextCompat.getMainExecutor(activity));

        // The orientation listener is enabled only when the device can report orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * FrameAnalyzer packs each camera image into frameData and triggers a redraw.
     */
    public class FrameAnalyzer implements ImageAnalysis.Analyzer {
        @Override
        public void analyze(@NonNull ImageProxy image) {
            ByteBuffer yPlaneBuffer = image.getPlanes()[0].getBuffer();
            ByteBuffer uPlaneBuffer = image.getPlanes()[1].getBuffer();
            ByteBuffer vPlaneBuffer = image.getPlanes()[2].getBuffer();
            int remainingY = yPlaneBuffer.remaining();
            int remainingU = uPlaneBuffer.remaining();
            int remainingV = vPlaneBuffer.remaining();

            // In the general case the layout is Y, U, a one-byte gap, V, then one more byte, and
            // frameLen counts both extra bytes.
            int pixelStride = 1;
            int frameLen = remainingY + remainingU + pixelStride + remainingV + pixelStride;

            // When Y is four times U, the buffer is 2 x Y long and U and V go into two half-Y
            // regions. For Y = 921600 and U = 230400, frameLen is 1843200: U bytes land every
            // other byte from 921600, and V bytes every other byte from 1382400.
            if (remainingY == 4 * remainingU) {
                frameLen = 2 * remainingY;
            }
            // A new array is made only when the length changes, so the same buffer is reused
            // from frame to frame.
            synchronized (frameLock) {
                // The frame size follows the image, so onDrawFrame splits the planes with matching
                // sizes.
                if (frameHeight != image.getHeight() || frameWidth != image.getWidth()) {
                    frameWidth = image.getWidth();
                    frameHeight = image.getHeight();
                }
                if (frameData == null || frameData.length != frameLen) {
                    frameData = new byte[frameLen];
                }
                if (remainingY == 4 * remainingU) {
                    // Y
                    yPlaneBuffer.get(frameData, 0, remainingY);
                    // UV：U从Y之后开始，V从Y长度的1.5倍处开始，均隔一字节写入
                    int uvRemaining = remainingU;
                    byte[] cbTmp = new byte[uvRemaining];
                    byte[] crTmp = new byte[remainingV];
                    uPlaneBuffer.get(cbTmp, 0, uvRemaining);
                    vPlaneBuffer.get(crTmp, 0, remainingV);

                    for (int i = 0; i < uvRemaining; i++) {
                        frameData[remainingY + 2 * i] = cbTmp[i];
                        frameData[remainingY + remainingY / 2 + 2 * i] = crTmp[i];
                    }
                } else {
                    // 正常读取YUV分量
                    yPlaneBuffer.get(frameData, 0, remainingY);
                    uPlaneBuffer.get(frameData, remainingY, remainingU);
                    vPlaneBuffer.get(frameData, remainingY + remainingU + pixelStride, remainingV);
                }
            }
            // 获取图片方向
            int imageOrientation = image.getImageInfo().getRotationDegrees();
            // The renderer is updated only when the reported rotation changes, and the new value
            // is kept for the next comparison.
            if (imageOrientation != rotation) {
                rotation = imageOrientation;
                filterRenderer.setRotation(rotation, frontCamera);
            }
            glView.requestRender();
            // Each image is closed after use because ImageAnalysis delivers no further frames
            // until it is closed.
            image.close();
        }
    }
}
