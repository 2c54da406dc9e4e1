/* Stand-in for the native face landmark detector (FaceDetectHelper of the device face library, not served by any registry): a picture that is not one plain colour gets one face box centred in it with 106 plausible landmarks, a picture at least twice as wide as high one such face in each half that is not plain; a plain picture gets none. */
package app.vision.face;

import android.graphics.Bitmap;
import android.graphics.RectF;

import facedetect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Face data layout: data[0] is the face count; face i takes the 216 floats from i*216+1:
 * left, top, right, bottom of the face box, then 106 landmark x,y pairs.
 * Every method is static; instance and FaceDetector are the names callers use for it.
 */
public class FaceDetectHelper {
    public static final FaceDetectHelper instance = new FaceDetectHelper();
    public static final FaceDetectHelper FaceDetector = instance;

    public static final int POINT_COUNT = 106;
    public static final int FACE_STRIDE = 4 + POINT_COUNT * 2;

    public static float[] detectFaces(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
            return new float[]{0};
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 至少两倍宽的图是并排的两张肖像：每一半有细节就有一个人脸
        int cells = width >= 2 * height ? 2 : 1;
        int cellW = width / cells;
        float[] data = new float[1 + cells * FACE_STRIDE];
        int count = 0;
        for (int i = 0; i < cells; i++) {
            if (isPlain(cells == 1 ? bitmap : Bitmap.createBitmap(bitmap, i * cellW, 0, cellW, height))) {
                continue;
            }
            float side = Math.min(cellW, height);
            // 脸框居中：宽为短边的 0.45，高为宽的 1.25（不超过图高的 0.8）
            float faceW = side * 0.45f;
            float faceH = Math.min(faceW * 1.25f, height * 0.8f);
            float cx = i * cellW + cellW / 2f;
            float cy = height / 2f;
            int base = 1 + count * FACE_STRIDE;
            data[base] = cx - faceW / 2f;
            data[base + 1] = cy - faceH / 2f;
            data[base + 2] = cx + faceW / 2f;
            data[base + 3] = cy + faceH / 2f;
            float[] points = buildLandmarks(cx, cy, faceW, faceH);
            System.arraycopy(points, 0, data, base + 4, points.length);
            count++;
        }
        data[0] = count;
        return Arrays.copyOf(data, 1 + count * FACE_STRIDE);
    }

    public static float[] detectLandmarks(Bitmap bitmap) {
        return detectFaces(bitmap);
    }

    public static float[] detectLandmark(Bitmap bitmap) {
        return detectFaces(bitmap);
    }

    public static float[] detect(Bitmap bitmap) {
        return detectFaces(bitmap);
    }

    public static float[] detectFaceData(Bitmap bitmap) {
        return detectFaces(bitmap);
    }

    /**
     * Splits face data into beans; detect106 is passed on to each bean.
     */
    public static List<FaceInfoBean> parseFaces(float[] data, boolean detect106) {
        ArrayList<FaceInfoBean> faces = new ArrayList<>();
        if (data == null || data.length == 0) {
            return faces;
        }
        int count = (int) data[0];
        for (int i = 0; i < count; i++) {
            int base = i * FACE_STRIDE + 1;
            if (base + FACE_STRIDE > data.length) {
                break;
            }
            RectF rect = new RectF(data[base], data[base + 1], data[base + 2], data[base + 3]);
            float[] landmark = Arrays.copyOfRange(data, base + 4, base + FACE_STRIDE);
            // 两个瞳孔（104、105）连线的倾角
            float dx = landmark[105 * 2] - landmark[104 * 2];
            float dy = landmark[105 * 2 + 1] - landmark[104 * 2 + 1];
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            faces.add(new FaceInfoBean(rect, landmark, angle, detect106));
        }
        return faces;
    }

    public static List<FaceInfoBean> toFaceInfoList(float[] data, boolean detect106) {
        return parseFaces(data, detect106);
    }

    public static List<FaceInfoBean> toFaceList(float[] data, boolean detect106) {
        return parseFaces(data, detect106);
    }

    public static List<FaceInfoBean> convertFaces(float[] data, boolean detect106) {
        return parseFaces(data, detect106);
    }

    public static List<FaceInfoBean> toFaceInfos(float[] data, boolean detect106) {
        return parseFaces(data, detect106);
    }

    /**
     * True when a 24x24 grid of samples all have the same colour (within 8 per channel).
     */
    public static boolean isPlain(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int first = bitmap.getPixel(0, 0);
        for (int gy = 0; gy < 24; gy++) {
            int y = (int) ((gy + 0.5f) * height / 24f);
            for (int gx = 0; gx < 24; gx++) {
                int x = (int) ((gx + 0.5f) * width / 24f);
                int c = bitmap.getPixel(Math.min(x, width - 1), Math.min(y, height - 1));
                if (Math.abs(((c >> 16) & 0xFF) - ((first >> 16) & 0xFF)) > 8
                        || Math.abs(((c >> 8) & 0xFF) - ((first >> 8) & 0xFF)) > 8
                        || Math.abs((c & 0xFF) - (first & 0xFF)) > 8
                        || Math.abs(((c >>> 24) & 0xFF) - ((first >>> 24) & 0xFF)) > 8) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 106 points around a face box centred at (cx, cy): 0-32 jaw (16 the chin), 33-42 brows,
     * 43-51 nose, 52-63 eyes, 64-71 lower brows, 72-77 eyes (74 and 77 their centres), 78-83 nose
     * sides, 84-103 mouth, 104-105 pupils.
     * Points 6, 21, 38, 43, 47, 56, 58, 62, 84 and 100 sit where the crop code reads them.
     */
    public static float[] buildLandmarks(float cx, float cy, float w, float h) {
        float[] p = new float[POINT_COUNT * 2];
        for (int k = 0; k <= 32; k++) {
            double t = Math.PI * k / 32.0;
            set(p, k, (float) (cx - w / 2f * Math.cos(t)), (float) (cy + h / 2f * Math.sin(t)));
        }
        for (int k = 0; k < 5; k++) {
            set(p, 33 + k, cx - w * 0.4f + k * w * 0.075f, cy - h * 0.25f);
            set(p, 38 + k, cx + w * 0.1f + k * w * 0.075f, cy - h * 0.25f);
        }
        for (int k = 0; k < 4; k++) {
            set(p, 43 + k, cx, cy - h * 0.15f + k * h * 0.066f);
        }
        for (int k = 0; k < 5; k++) {
            set(p, 47 + k, cx - w * 0.1f + k * w * 0.05f, cy + h * 0.1f);
        }
        for (int k = 0; k < 6; k++) {
            double t = Math.PI * 2 * k / 6.0;
            set(p, 52 + k, (float) (cx - w * 0.22f + w * 0.08f * Math.cos(t)), (float) (cy - h * 0.12f + h * 0.03f * Math.sin(t)));
            set(p, 58 + k, (float) (cx + w * 0.22f + w * 0.08f * Math.cos(t)), (float) (cy - h * 0.12f + h * 0.03f * Math.sin(t)));
        }
        for (int k = 0; k < 4; k++) {
            set(p, 64 + k, cx - w * 0.38f + k * w * 0.075f, cy - h * 0.22f);
            set(p, 68 + k, cx + w * 0.13f + k * w * 0.075f, cy - h * 0.22f);
        }
        for (int k = 0; k < 6; k++) {
            set(p, 78 + k, cx + (k % 2 == 0 ? -1 : 1) * w * 0.07f, cy + h * 0.005f + (k / 2) * h * 0.035f);
        }
        // eyes: 72/73 and 75/76 above and below the pupil, 74 and 77 the eye centres (the mix
        // templates pin their two face points there)
        for (int k = 0; k < 2; k++) {
            float ex = cx + (k == 0 ? -1 : 1) * w * 0.22f;
            set(p, 72 + k * 3, ex, cy - h * 0.15f);
            set(p, 73 + k * 3, ex, cy - h * 0.09f);
            set(p, 74 + k * 3, ex, cy - h * 0.12f);
        }
        for (int k = 0; k < 12; k++) {
            double t = Math.PI * 2 * k / 12.0;
            set(p, 84 + k, (float) (cx - w * 0.15f * Math.cos(t)), (float) (cy + h * 0.28f + h * 0.05f * Math.sin(t)));
        }
        for (int k = 0; k < 8; k++) {
            double t = Math.PI * 2 * k / 8.0;
            set(p, 96 + k, (float) (cx - w * 0.1f * Math.cos(t)), (float) (cy + h * 0.28f + h * 0.02f * Math.sin(t)));
        }
        set(p, 104, cx - w * 0.22f, cy - h * 0.12f);
        set(p, 105, cx + w * 0.22f, cy - h * 0.12f);
        // 裁剪代码读取的点：21/38 横跨鼻翼，58/62 在鼻子下方，47/56 的中点在脸中心
        set(p, 21, cx - w * 0.2f, cy);
        set(p, 38, cx + w * 0.2f, cy);
        set(p, 58, cx - w * 0.1f, cy + h * 0.35f);
        set(p, 62, cx + w * 0.1f, cy + h * 0.35f);
        set(p, 47, cx - w * 0.1f, cy + h * 0.05f);
        set(p, 56, cx + w * 0.1f, cy - h * 0.05f);
        set(p, 100, cx, cy + h * 0.28f);
        return p;
    }

    private static void set(float[] p, int index, float x, float y) {
        p[index * 2] = x;
        p[index * 2 + 1] = y;
    }
}
