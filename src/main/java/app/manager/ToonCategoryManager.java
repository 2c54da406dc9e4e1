/*
 * Loads the home screen's category list lazily from JSON and builds a flat list of unique
 * templates from it. The downloaded file in app storage is tried first, then the bundled asset,
 * and an empty list if both fail. Each getter calls the synchronized load, which returns early
 * once categories is non-empty. Id lookups scan the flat list in order.
 */
package app.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.HomeToonCategory;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import app.util.AssetCopier;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页分类和模板列表。config/home_toon_config.json 是分类数组，每项 {title, items}；
 * 下载到 files/config/ 的新版本优先，没有或解析失败时用 assets 里打包的。
 * 分类顺序就是主页页签顺序：0 热门，1 节日，2 卡通，3 设计，4 动态，最后一个是“其他”（最近使用）。
 */
public class ToonCategoryManager {
    private static ToonCategoryManager instance;

    public List<HomeToonCategory> categories;
    /**
     * 所有分类里的模板，按 id 去重，保持第一次出现的顺序
     */
    public List<HomeToonItem> items;

    public static synchronized ToonCategoryManager getInstance() {
        if (instance == null) {
            instance = new ToonCategoryManager();
        }
        return instance;
    }

    public synchronized void load() {
        // Only a non-empty list counts as loaded, so an empty result is parsed again on the next
        // call.
        if (categories != null && !categories.isEmpty()) {
            return;
        }
        List<HomeToonCategory> list = null;
        File file = new File(App.context.getFilesDir(), "config/home_toon_config.json");
        if (file.exists()) {
            list = parse(file, null);
        }
        // A downloaded file that is unreadable, fails to parse, or holds an empty array falls back
        // to the bundled asset.
        if (list == null || list.isEmpty()) {
            list = parse(null, "config/home_toon_config.json");
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The LinkedHashMap keeps first-seen order. For example, categories A {1, 2} and B {2, 3}
        // give items 1, 2, 3, with item 2 taken from A.
        Map<Integer, HomeToonItem> byId = new LinkedHashMap<>();
        for (HomeToonCategory category : list) {
            if (category.items == null) {
                // Null item lists become empty lists, so callers can iterate without null checks.
                category.items = new ArrayList<>();
            }
            for (HomeToonItem item : category.items) {
                if (!byId.containsKey(item.id)) {
                    byId.put(item.id, item);
                }
            }
        }
        // Both fields are assigned only after building, so they always come from the same parse.
        categories = list;
        items = new ArrayList<>(byId.values());
    }

    private static List<HomeToonCategory> parse(File file, String assetPath) {
        try {
            // A null file means reading from assets. Any exception while opening, reading or
            // parsing yields null.
            InputStream is = file != null ? new FileInputStream(file) : AssetCopier.instance.openAsset(assetPath);
            String text = FileUtils.readStream(is);
            return text == null ? null : JSON.parseArray(text, HomeToonCategory.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<HomeToonCategory> getCategories() {
        load();
        return categories;
    }

    public List<HomeToonItem> getItems() {
        load();
        return items;
    }

    public List<HomeToonItem> getHomeToonItems() {
        return getItems();
    }

    /**
     * 按模板 id 查，没有返回 null
     */
    public HomeToonItem getItemById(int id) {
        // Triggers load first, then returns the first template whose id matches.
        for (HomeToonItem item : getItems()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public HomeToonItem getHomeToonItem(int id) {
        return getItemById(id);
    }
}
