/*
 * Loads the glitch list on first use and renders a glitch into a new bitmap on the calling thread.
 * applyGlitch first gives a few bands of rows a random horizontal offset. Each output pixel then
 * takes alpha and green from the offset source position, red from shift pixels to its left and
 * blue from shift pixels to its right. Reads beyond an edge repeat the edge pixel.
 */
package core.data;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Random;

import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.Glitch;

/**
 * 故障效果列表（assets/config/glitch.json）和在 CPU 上的渲染：红蓝通道左右分离，
 * 再把若干横条错位。效果大小随 timePercent 变化。
 */
public class GlitchManager {
    public static final GlitchManager instance = new GlitchManager();

    public List<Glitch> glitches;

    public synchronized void load() {
        if (glitches == null || glitches.isEmpty()) {
            glitches = ConfigAssets.readList("config/glitch.json", Glitch.class);
        }
    }

    /**
     * 按 id 查，没有返回 null
     */
    public static Glitch getGlitch(int id) {
        instance.load();
        for (Glitch glitch : instance.glitches) {
            if (glitch.id == id) {
                return glitch;
            }
        }
        return null;
    }

    /**
     * 同步处理，回调在返回前调用：成功 (新 Bitmap, 0)，失败 (null, -1)。recycle 为 true 时回收输入图。
     */
    public static void applyGlitch(Glitch glitch, Bitmap bitmap, boolean recycle, FilterCallback callback) {
        if (glitch == null || bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        int[] dst = new int[src.length];
        // timePercent is clamped to 0..1; at 0, shift is 0 and no bands are made, so the output is
        // a copy of the input.
        float t = Math.max(0f, Math.min(1f, glitch.timePercent));
        // For example, offset 0.02, width 1000 and t 0.5 give a shift of 10.
        int shift = Math.round(glitch.offset * width * t);
        // 每一行的横向错位，同一个效果每次结果相同
        int[] rowShift = new int[height];
        if (glitch.slices > 0 && t > 0f) {
            // Seeded by the glitch id, so the same glitch places the same bands every time.
            Random random = new Random(glitch.id);
            // A height of 900 with 5 slices gives bands of 60 rows. A later band overwrites rows
            // it shares with an earlier one, and a band near the bottom is cut at the last row.
            int sliceHeight = Math.max(1, height / (glitch.slices * 3));
            for (int s = 0; s < glitch.slices; s++) {
                int top = random.nextInt(height);
                // dx falls in [-2*shift, 2*shift), so with shift 10 a band moves by up to 20
                // pixels.
                int dx = Math.round((random.nextFloat() - 0.5f) * 2f * shift * 2f);
                for (int y = top; y < Math.min(height, top + sliceHeight); y++) {
                    rowShift[y] = dx;
                }
            }
        }
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                int sx = clampIndex(x - rowShift[y], width);
                int c = src[row + sx];
                int r = src[row + clampIndex(sx - shift, width)];
                int b = src[row + clampIndex(sx + shift, width)];
                // The masks keep alpha and green from c, red from r and blue from b.
                dst[row + x] = (c & 0xff00ff00) | (r & 0x00ff0000) | (b & 0x000000ff);
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(dst, 0, width, 0, 0, width, height);
        // The input is recycled only after its pixels were copied, and only on this success path.
        if (recycle) {
            bitmap.recycle();
        }
        callback.onCallback(out, 0);
    }

    private static int clampIndex(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }
}
