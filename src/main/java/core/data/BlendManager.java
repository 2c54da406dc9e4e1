/*
 * Keeps the blend mode list read from its asset and looks entries up by position or by id, loading
 * on first use.
 */
package core.data;

import lightcone.com.pack.bean.Blend;

import java.util.List;

/**
 * 叠加模式列表，来自 assets/config/blend.json。模板里的 blendId 按列表下标取（getBlend），
 * 或按 Blend.id 查（findBlend）。
 */
public class BlendManager {
    public static final BlendManager instance = new BlendManager();

    public List<Blend> blends;

    public synchronized void load() {
        // An empty or failed read is retried on the next call.
        if (blends == null || blends.isEmpty()) {
            blends = ConfigAssets.readList("config/blend.json", Blend.class);
        }
    }

    /**
     * 按列表下标取，越界返回 null
     */
    public Blend getBlend(int index) {
        load();
        // Negative indexes, such as the -1 that BitmapProcessor.toBlendIndex gives for blendId 0,
        // return null.
        if (index < 0 || index >= blends.size()) {
            return null;
        }
        return blends.get(index);
    }

    public Blend getBlendMode(int index) {
        return getBlend(index);
    }

    /**
     * 按 id 查，没有返回 null
     */
    public Blend findBlend(int id) {
        load();
        // Linear search; the first match wins.
        for (Blend blend : blends) {
            if (blend.id == id) {
                return blend;
            }
        }
        return null;
    }
}
