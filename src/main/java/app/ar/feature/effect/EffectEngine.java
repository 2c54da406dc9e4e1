/*
 * Gives camera frames or a still bitmap a posterised look by snapping brightness or colour
 * channels to five levels. For frames, processFrame samples a grid of pixels and leaves the
 * quantised luminance and an opaque mask in the public image arrays, each as a one-image array.
 * For pictures, targetBitmap must be set and mutable before apply, which rewrites it in place.
 * loadModel and init only record the type and set loaded, and release resets the arrays and drops
 * the bitmap.
 */
package app.ar.feature.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.duowan.vnnlib.VNN;

/**
 * AR 特效引擎：对相机帧或图片做漫画化处理。
 * 原版通过 vnn 原生模型做人脸/人像分割，这里没有原生模型（见 VNN 替身），
 * 处理改为对整帧亮度做色阶量化：imagesA/imagesD 放处理后的亮度图，imagesB/imagesC 放蒙版。
 */
public class EffectEngine {
    /** 处理后的图像缩小倍数，降低每帧的计算量 */
    public static final int FRAME_SCALE = 4;
    /** 色阶数 */
    public static final int LEVELS = 5;

    public Context context;
    /**
     * Stays -1 until loadModel runs. The processing methods take their own type argument and do
     * not read this field.
     */
    public int modelType = -1;
    public boolean loaded;
    /** 图片模式下被处理的位图（canvas 画在它上面） */
    public Bitmap targetBitmap;
    /**
     * processFrame replaces these arrays on each frame. Any modelType other than 3, not only 2,
     * writes A and B.
     */
    public VNN.VNN_ImageArr imagesA = new VNN.VNN_ImageArr();
    public VNN.VNN_ImageArr imagesB = new VNN.VNN_ImageArr();
    public VNN.VNN_ImageArr imagesC = new VNN.VNN_ImageArr();
    public VNN.VNN_ImageArr imagesD = new VNN.VNN_ImageArr();

    public EffectEngine(Context context) {
        this.context = context;
    }

    public void loadModel(int modelType) {
        this.modelType = modelType;
        loaded = true;
    }

    public void init(int effectType) {
        loadModel(effectType);
    }

    /**
     * 由前后摄像头、图像旋转角和设备方向得到方向格式：低 2 位为角度/90，第 3 位为镜像。
     */
    public long getOriFormat(boolean frontCamera, int rotation, int deviceOrientation) {
        // Example: front camera, rotation 270, device 90 gives 0 degrees, so the format is 0 | 4 =
        // 4. Back camera, rotation 90, device 180 gives 270 degrees, so the format is 3.
        int degrees = frontCamera ? (rotation + deviceOrientation) % 360 : (rotation - deviceOrientation + 360) % 360;
        long format = degrees / 90;
        if (frontCamera) {
            format |= 4;
        }
        return format;
    }

    /**
     * 处理一帧 YUV（pix_fmt 4）或 RGBA（pix_fmt 6）图像。modelType 2 写 imagesA/imagesB，3 写 imagesD/imagesC。
     */
    public void processFrame(int modelType, VNN.VNN_Image image, Canvas canvas) {
        if (image == null || image.data == null || image.width <= 0 || image.height <= 0) {
            return;
        }
        // Samples every fourth pixel in each direction, so a 1280x720 frame gives 320x180.
        // Math.max keeps at least 1x1 for frames narrower than 4 pixels.
        int w = Math.max(1, image.width / FRAME_SCALE);
        int h = Math.max(1, image.height / FRAME_SCALE);
        byte[] luma = new byte[w * h];
        byte[] mask = new byte[w * h];
        for (int y = 0; y < h; y++) {
            int sy = y * FRAME_SCALE;
            for (int x = 0; x < w; x++) {
                int sx = x * FRAME_SCALE;
                int value;
                if (image.pix_fmt == 6) {
                    int p = (sy * image.width + sx) * 4;
                    // A sample past the end of the data is skipped, which leaves its luminance and
                    // its mask at 0.
                    if (p + 2 >= image.data.length) continue;
                    // Weights 3:6:1 over 10 are applied to bytes 0, 1 and 2 of each 4-byte pixel.
                    // For example, 100, 200 and 50 give (300 + 1200 + 50) / 10 = 155.
                    value = ((image.data[p] & 0xff) * 3 + (image.data[p + 1] & 0xff) * 6 + (image.data[p + 2] & 0xff)) / 10;
                } else {
                    int p = sy * image.width + sx;
                    // Only the first width*height bytes, the Y plane, are read for YUV input.
                    if (p >= image.data.length) continue;
                    value = image.data[p] & 0xff;
                }
                luma[y * w + x] = (byte) quantize(value);
                mask[y * w + x] = (byte) 0xff;
            }
        }
        VNN.VNN_Image out = new VNN.VNN_Image();
        out.width = w;
        out.height = h;
        out.data = luma;
        VNN.VNN_Image outMask = new VNN.VNN_Image();
        outMask.width = w;
        outMask.height = h;
        outMask.data = mask;
        if (modelType == 3) {
            setSingle(imagesD, out);
            setSingle(imagesC, outMask);
        } else {
            setSingle(imagesA, out);
            setSingle(imagesB, outMask);
        }
    }

    /**
     * 图片模式：把 targetBitmap 的颜色量化成少量色阶，结果直接写回 targetBitmap（canvas 所画的位图）。
     */
    public void apply(int effectType, VNN.VNN_Image image, Canvas canvas) {
        Bitmap bitmap = targetBitmap;
        // Missing, recycled or immutable bitmaps are left untouched, because setPixels needs a
        // mutable bitmap.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Alpha is kept as it is, and R, G and B are each snapped separately.
            int a = c >>> 24;
            int r = quantize((c >> 16) & 0xff);
            int g = quantize((c >> 8) & 0xff);
            int b = quantize(c & 0xff);
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public void release(int effectType) {
        // Fresh empty arrays replace the old ones instead of clearing them.
        loaded = false;
        imagesA = new VNN.VNN_ImageArr();
        imagesB = new VNN.VNN_ImageArr();
        imagesC = new VNN.VNN_ImageArr();
        imagesD = new VNN.VNN_ImageArr();
        targetBitmap = null;
    }

    public static int quantize(int value) {
        // step is 255 / 4 = 63 in integer division, so the outputs are 0, 63, 126, 189 and 252.
        // For example, 100 / 63 ≈ 1.59 rounds to 2, giving 126, and 255 gives 252.
        int step = 255 / (LEVELS - 1);
        return Math.min(255, Math.round(value / (float) step) * step);
    }

    private static void setSingle(VNN.VNN_ImageArr arr, VNN.VNN_Image image) {
        // Replaces the whole array with a new one-element array, so earlier frames are not kept.
        arr.imgsArr = new VNN.VNN_Image[]{image};
        arr.imgsNum = 1;
    }
}
