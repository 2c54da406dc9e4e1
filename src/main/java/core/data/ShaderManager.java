/*
 * Holds the exposure effect list, read from its asset on demand.
 */
package core.data;

import java.util.List;

import lightcone.com.pack.bean.Exposure;

/**
 * 曝光（光效叠加）效果列表，来自 assets/config/exposure.json。
 */
public class ShaderManager {
    public static final ShaderManager instance = new ShaderManager();

    public List<Exposure> exposures;

    /**
     * Reads again whenever the list is null or empty, so a failed read is retried.
     */
    public synchronized void load() {
        if (exposures == null || exposures.isEmpty()) {
            exposures = ConfigAssets.readList("config/exposure.json", Exposure.class);
        }
    }
}
