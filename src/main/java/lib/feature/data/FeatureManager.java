/*
 * Singleton lookup for local templates that passes each id query to InterestManager.
 */
package lib.feature.data;

import com.garviria.picsfeature.bean.feature.Feature;

import pack.interest.InterestManager;

/**
 * 本地模板（主页 type 0）的查询入口；列表由 InterestManager 从 assets/config/feature.json 读入
 */
public class FeatureManager {

    private static volatile FeatureManager instance;

    /**
     * Double-checked creation; the volatile field makes the new instance visible to other threads
     * once assigned.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * 按 id 查，没有返回 null
     */
    public Feature getFeature(int id) {
        // Returns whatever InterestManager gives for the id.
        return InterestManager.getInstance().getItem(id);
    }
}
