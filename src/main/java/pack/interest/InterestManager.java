package pack.interest;

import com.alibaba.fastjson.JSON;
import com.garviria.picsfeature.bean.feature.Feature;

import app.util.AssetCopier;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
        if (items != null && !items.isEmpty()) {
            return;
        }
        items = new ArrayList<>();
        try {
            InputStream is = AssetCopier.instance.openAsset("config/feature.json");
            if (is == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                is.close();
            }
            List<Feature> list = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.class);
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
