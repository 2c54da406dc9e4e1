/*
 * Holds the watercolor preview list, read from its asset on demand.
 */
package core.data;

import java.util.List;

import lightcone.com.pack.bean.Watercolor;

/**
 * 水彩效果的预览列表，来自 assets/config/watercolor.json。
 */
public class PreviewController {
    public static final PreviewController instance = new PreviewController();

    public List<Watercolor> watercolors;

    /**
     * Reads again whenever the list is null or empty, so a failed read is retried.
     */
    public synchronized void load() {
        if (watercolors == null || watercolors.isEmpty()) {
            watercolors = ConfigAssets.readList("config/watercolor.json", Watercolor.class);
        }
    }
}
