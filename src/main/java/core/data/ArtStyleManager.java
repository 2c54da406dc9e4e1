/*
 * Loads art styles from assets on first use and applies one to a bitmap. Lut styles get their
 * lookup image applied at the style's intensity with code 0. Every other type, and any Lut
 * failure, returns a mutable ARGB_8888 copy of the input with code -1. The callback always runs
 * before applyArtStyle returns.
 */
package core.data;

import android.graphics.Bitmap;

import java.util.List;

import lightcone.com.pack.bean.ArtStyle;
import lightcone.com.pack.bean.ArtType;
import lightcone.com.pack.bean.FilterCallback;

/**
 * 艺术风格列表，来自 assets/config/art_style.json。Lut 类型的风格按 intensity 套用查色图；
 * Model 类型需要风格模型推理，这里没有推理引擎，回调原图的副本和 -1。
 */
public class ArtStyleManager {
    public static final ArtStyleManager instance = new ArtStyleManager();

    public List<ArtStyle> styles;

    /**
     * Loads only while the list is null or empty, so an empty config is read again on each call.
     */
    public synchronized void load() {
        if (styles == null || styles.isEmpty()) {
            styles = ConfigAssets.readList("config/art_style.json", ArtStyle.class);
        }
    }

    /**
     * 按 id 查，没有返回 null
     */
    public static ArtStyle getArtStyle(int id) {
        // The static lookup goes through the shared instance, loading it first if needed.
        instance.load();
        for (ArtStyle style : instance.styles) {
            if (style.id == id) {
                return style;
            }
        }
        return null;
    }

    public ArtStyle getStyle(int id) {
        return getArtStyle(id);
    }

    public void applyStyle(ArtStyle style, Bitmap bitmap, FilterCallback callback) {
        applyArtStyle(style, bitmap, callback);
    }

    /**
     * 同步处理，回调在返回前调用
     */
    public static void applyArtStyle(ArtStyle style, Bitmap bitmap, FilterCallback callback) {
        // Null or recycled input reports (null, -1) without copying. callback itself must be
        // non-null.
        if (style == null || bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        if (style.artType == ArtType.Lut) {
            // The lookup bitmap is recycled right after use, so each call loads it again.
            Bitmap lut = FilterManager.loadLut(style.image, null);
            Bitmap result = FilterManager.applyLut(bitmap, lut, style.intensity, 0f);
            if (lut != null) {
                lut.recycle();
            }
            if (result != null) {
                callback.onCallback(result, 0);
                return;
            }
        }
        // The caller owns this copy; the input bitmap is never returned or recycled here.
        callback.onCallback(bitmap.copy(Bitmap.Config.ARGB_8888, true), -1);
    }
}
