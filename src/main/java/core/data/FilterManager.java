/*
 * Loads the LUT filter list on first use and applies a filter to a bitmap on the calling thread.
 * applyToBitmap loads the filter's LUT image, first from the packaged asset and then from the
 * downloaded file. It then runs applyLut to build a new bitmap, recycles the LUT and reports the
 * result; the source bitmap is read but not changed. applyLut looks each pixel up in the LUT,
 * mixes that colour with the original by percent and optionally adds grain.
 */
package core.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.AssetCopier;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

import lightcone.com.pack.bean.Filter;
import lightcone.com.pack.bean.FilterCallback;

/**
 * LUT 滤镜列表（assets/config/filter.json）和在 CPU 上套用 LUT 的方法。
 * LUT 图是 512x512，8x8 个 64x64 的格子：蓝色选格子，格子内横向是红、纵向是绿。
 * 套用是同步的，回调在返回前调用：成功 (新 Bitmap, 0)，失败 (null, -1)。
 */
public class FilterManager {
    public static final FilterManager instance = new FilterManager();

    public List<Filter> filters;

    public synchronized void load() {
        // An empty or failed read leaves the list empty, so the next call reads the asset again.
        if (filters == null || filters.isEmpty()) {
            filters = ConfigAssets.readList("config/filter.json", Filter.class);
        }
    }

    /**
     * 按 id 查，没有返回 null
     */
    public static Filter getFilter(int id) {
        instance.load();
        // Linear search; the first filter with a matching id wins.
        for (Filter filter : instance.filters) {
            if (filter.id == id) {
                return filter;
            }
        }
        return null;
    }

    public static void applyFilter(Filter filter, Bitmap bitmap, float percent, float grain, FilterCallback callback) {
        applyToBitmap(filter, bitmap, percent, grain, callback);
    }

    /**
     * percent 是滤镜强度（0 原图，1 完全套用），grain 是颗粒噪点强度
     */
    public static void applyToBitmap(Filter filter, Bitmap bitmap, float percent, float grain, FilterCallback callback) {
        // A null filter or a missing image gives a null LUT, which makes applyLut return null and
        // the callback receive -1.
        Bitmap lut = filter == null ? null : loadLut(filter.image, filter.getImagePath());
        Bitmap result = applyLut(bitmap, lut, percent, grain);
        // The LUT is decoded again for every call and freed here once its pixels have been copied
        // out.
        if (lut != null) {
            lut.recycle();
        }
        callback.onCallback(result, result == null ? -1 : 0);
    }

    /**
     * 先找打包的 assets/filter/lut/，再找下载的文件
     */
    static Bitmap loadLut(String image, String localPath) {
        if (image == null || image.isEmpty()) {
            return null;
        }
        try {
            InputStream is = AssetCopier.instance.openAsset("filter/lut/" + image);
            // When the asset opens, its decode result is returned even if decoding gives null;
            // only a missing asset or an exception moves on to localPath.
            if (is != null) {
                try {
                    return BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (localPath != null && new File(localPath).exists()) {
            return BitmapFactory.decodeFile(localPath);
        }
        return null;
    }

    static Bitmap applyLut(Bitmap src, Bitmap lut, float percent, float grain) {
        // A LUT smaller than 512 on either side is rejected; a larger one is read only in its
        // top-left 512x512 area.
        if (src == null || src.isRecycled() || lut == null || lut.getWidth() < 512 || lut.getHeight() < 512) {
            return null;
        }
        // percent outside 0..1 is clamped, so before grain each channel stays between the original
        // value and the LUT value.
        percent = Math.max(0f, Math.min(1f, percent));
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        // Seeded from the image size, so images of the same size get the same grain pattern on
        // every run.
        Random random = new Random(width * 31L + height);
        // grain 1 gives a spread of 48, so each pixel moves by up to 24 either way; a negative
        // grain is treated as 0.
        float noise = Math.max(0f, grain) * 48f;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            // Example: r=255, g=0, b=128 gives cell 128*63/255 = 31, x = (31%8)*64 + 63 = 511 and
            // y = (31/8)*64 + 0 = 192, which is table index 192*512+511. Integer division
            // truncates, so each channel maps to one of 64 steps with no interpolation.
            int cell = b * 63 / 255;
            int x = (cell % 8) * 64 + r * 63 / 255;
            int y = (cell / 8) * 64 + g * 63 / 255;
            int m = table[y * 512 + x];
            // For example, r=100 with LUT red 200 and percent 0.5 gives 150.
            float nr = r + (((m >> 16) & 0xff) - r) * percent;
            float ng = g + (((m >> 8) & 0xff) - g) * percent;
            float nb = b + ((m & 0xff) - b) * percent;
            if (noise > 0f) {
                // The same offset goes to all three channels, so grain changes brightness but not
                // hue.
                float n = (random.nextFloat() - 0.5f) * noise;
                nr += n;
                ng += n;
                nb += n;
            }
            // Source alpha is kept; only RGB comes from the mix.
            pixels[i] = (a << 24) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    static int clamp(float v) {
        // The cast truncates, so 254.9 becomes 254.
        return v < 0f ? 0 : (v > 255f ? 255 : (int) v);
    }
}
