/*
 * Holds the features parsed from config/feature.json in the assets and finds one by id, loading
 * the list lazily on the first getItem call.
 */
package pack.interest;

import com.alibaba.fastjson.JSON;
import com.garviria.picsfeature.bean.feature.Feature;

import app.util.AssetCopier;
import app.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地模板（主页 type 0）的列表，来自 assets/config/feature.json，第一次查询时加载。
 */
public class InterestManager {
    private static InterestManager instance;

    public List<Feature> items;

    public static synchronized InterestManager getInstance() {
        if (instance == null) {
            instance = new InterestManager();
        }
        return instance;
    }

    private synchronized void load() {
        // Only a non-empty list counts as loaded, so a missing or empty file is read again on
        // every query.
        if (items != null && !items.isEmpty()) {
            return;
        }
        // Set before reading so that getItem iterates an empty list rather than null when reading
        // or parsing fails.
        items = new ArrayList<>();
        try {
            String text = FileUtils.readStream(AssetCopier.instance.openAsset("config/feature.json"));
            if (text == null) {
                return;
            }
            List<Feature> list = JSON.parseArray(text, Feature.class);
            if (list != null) {
                items = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 id 查，没有返回 null
     */
    public Feature getItem(int id) {
        load();
        for (Feature feature : items) {
            if (feature.id == id) {
                return feature;
            }
        }
        return null;
    }
}
