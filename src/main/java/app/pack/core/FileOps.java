/*
 * Reads color-adjustment parameters from JSON and applies them to a bitmap by drawing it through a
 * single ColorMatrix. buildMatrix chains saturation, vibrance and contrast matrices. It then adds
 * a final matrix that combines exposure gain, fade, brightness, temperature and tint. Adjustments
 * that are skipped or zero leave the matrix unchanged. applyKoloro draws onto a new bitmap of the
 * same size. Failing to create or draw that bitmap gives null with code 0 instead of throwing.
 */
package app.pack.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.koloro.KoloroParam;

/**
 * Koloro 调色：参数来自卡通组的 JSON，按颜色矩阵在 CPU 上作用到图片上。
 * 滑杆值按 -100..100 理解（0 不变），xxxNotNeedDraw 为真的项跳过。
 */
public class FileOps {

    /**
     * Parses the cartoon group's koloro JSON; empty or bad JSON gives all-zero values.
     */
    public static KoloroParam createKoloroParam(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                KoloroParam param = JSON.parseObject(json, KoloroParam.class);
                if (param != null) {
                    return param;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new KoloroParam();
    }

    /**
     * Applies param to a copy of bitmap and hands the copy to the callback with code 1; a null or
     * recycled bitmap gives null with code 0. Runs on the calling thread.
     */
    public static void applyKoloro(KoloroParam param, Bitmap bitmap, FilterCallback callback) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (callback != null) {
                callback.onCallback(null, 0);
            }
            return;
        }
        Bitmap out;
        try {
            // The source bitmap is left untouched; the result is a separate ARGB_8888 bitmap of
            // the same size.
            out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // A null param is treated as a default KoloroParam.
            paint.setColorFilter(new ColorMatrixColorFilter(buildMatrix(param == null ? new KoloroParam() : param)));
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (Throwable e) {
            e.printStackTrace();
            out = null;
        }
        if (callback != null) {
            // Progress is reported as complete just before the result, on failure as well.
            callback.onProgress(1f);
            callback.onCallback(out, out == null ? 0 : 1);
        }
    }

    public static ColorMatrix buildMatrix(KoloroParam p) {
        ColorMatrix m = new ColorMatrix();
        if (!p.saturationNotNeedDraw && p.saturation != 0) {
            ColorMatrix s = new ColorMatrix();
            // Example: saturation -100 gives 0 (grayscale) and 50 gives 1.5.
            s.setSaturation(1f + p.saturation / 100f);
            m.postConcat(s);
        }
        if (!p.vibranceNotNeedDraw && p.vibrance != 0) {
            ColorMatrix s = new ColorMatrix();
            // Vibrance acts as saturation at half strength: 100 gives 1.5 and -100 gives 0.5.
            s.setSaturation(1f + p.vibrance / 200f);
            m.postConcat(s);
        }
        if (!p.contrastNotNeedDraw && p.contrast != 0) {
            // Contrast scales around mid-gray 128, with c = 1 + contrast/100 and t = 128(1 - c).
            // For example, contrast 50 gives c = 1.5 and t = -64, so 128 stays 128 and 200 becomes
            // 236.
            float c = 1f + p.contrast / 100f;
            float t = 128f * (1f - c);
            m.postConcat(new ColorMatrix(new float[]{
                    c, 0, 0, 0, t,
                    0, c, 0, 0, t,
                    0, 0, c, 0, t,
                    0, 0, 0, 1, 0}));
        }
        float offset = 0f;
        if (!p.brightnessNotNeedDraw) {
            // Brightness 100 adds 128 to each color channel, and -100 subtracts 128.
            offset += p.brightness * 1.28f;
        }
        float gain = 1f;
        if (!p.exposureNotNeedDraw && p.exposure != 0) {
            // Exposure is measured in hundredths of a stop: 100 doubles each channel and -100
            // halves it.
            gain = (float) Math.pow(2.0, p.exposure / 100.0);
        }
        float warm = 0f;
        if (!p.temperatureNotNeedDraw) {
            // Temperature raises red and lowers blue by 0.3 per unit, e.g. 50 gives +15 red and
            // -15 blue.
            warm = p.temperature * 0.3f;
        }
        // Tint has no NotNeedDraw check; it always adds 0.3 per unit to green.
        float tint = p.tint * 0.3f;
        // A negative fade counts as 0. Fade 100 scales the channels by 0.7 and adds 38.4, pulling
        // colors toward gray.
        float fade = p.fadeNotNeedDraw ? 0f : Math.max(0f, p.fade) / 100f;
        float keep = 1f - fade * 0.3f;
        float lift = fade * 0.3f * 128f;
        // Example: exposure 100 and fade 100, with everything else 0, give a scale of 2 * 0.7 =
        // 1.4 and an offset of 38.4. A channel of 100 then becomes 178.4, and ColorMatrix clamps
        // results to 0..255.
        m.postConcat(new ColorMatrix(new float[]{
                gain * keep, 0, 0, 0, offset + warm + lift,
                0, gain * keep, 0, 0, offset + tint + lift,
                0, 0, gain * keep, 0, offset - warm + lift,
                0, 0, 0, 1, 0}));
        return m;
    }
}
