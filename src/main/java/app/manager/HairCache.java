/*
 * Loads hair categories from a bundled JSON asset and flattens them into one list of hair items
 * for display. getCategories parses once under a check, lock, recheck guard and also caches the
 * hair lists of the first three categories. getAllHairs reads those cached lists, so it calls
 * getCategories first. The order of the merged list depends on whether HairStickerHelper is
 * active.
 */
package app.manager;

import com.calvinia.cartoon.bean.HairCategory;
import com.calvinia.cartoon.bean.HairItem;

import app.haircut.edit.HairStickerHelper;
import app.util.AssetCopier;

import app.util.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HairCache {

    public static HairCache instance;

    public List<HairCategory> categories;
    public List<HairItem> hairsCategory1;
    public List<HairItem> hairsCategory2;
    public List<HairItem> hairsCategory0;

    public List<HairItem> mergedHairs;

    public static HairCache getInstance() {
        if (instance == null) {
            synchronized (HairCache.class) {
                if (instance == null) {
                    instance = new HairCache();
                }
            }
        }
        return instance;
    }

    public List<HairCategory> getCategories() {
        if (categories == null || categories.size() == 0) {
            synchronized (this) {
                if (categories == null || categories.size() == 0) {
                    try {
                        InputStream is = AssetCopier.instance.openAsset("hair/hair_config.json");
                        String json = FileUtils.readStream(is);
                        is.close();

                        // The asset must hold at least three categories. With fewer, a get below
                        // throws, the exception is caught, categories stays assigned, and some
                        // per-category lists may stay null.
                        categories = com.alibaba.fastjson.JSON.parseArray(json, HairCategory.class);
                        hairsCategory1 = categories.get(1).hairList;
                        hairsCategory2 = categories.get(2).hairList;
                        hairsCategory0 = categories.get(0).hairList;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return categories;
    }

    public List<HairItem> getAllHairs() {
        // Each call replaces mergedHairs with a new list, so a list returned earlier is not
        // changed by a later call.
        mergedHairs = new ArrayList<>(100);
        List<HairItem> list = new ArrayList<>(100);
        // Called partly for its side effect of filling hairsCategory0 to 2, which are read right
        // below.
        List<HairCategory> categories = HairCache.getInstance().getCategories();

        // When active, the order is female then male from category 0, then category 1, then
        // category 2. When inactive, both pairs swap: male, female, then 2, then 1.
        if (HairStickerHelper.getInstance().active) {
            list.addAll(HairStickerHelper.getInstance().filterFemale(hairsCategory0));
            list.addAll(HairStickerHelper.getInstance().filterMale(hairsCategory0));
            list.addAll(hairsCategory1);
            list.addAll(hairsCategory2);
        } else {
            list.addAll(HairStickerHelper.getInstance().filterMale(hairsCategory0));
            list.addAll(HairStickerHelper.getInstance().filterFemale(hairsCategory0));
            list.addAll(hairsCategory2);
            list.addAll(hairsCategory1);
        }

        // Categories from index 3 onward follow the first three in file order.
        for (int i = 3; i < categories.size(); i++) {
            list.addAll(categories.get(i).hairList);
        }
        // Null entries are dropped, and each kept entry is added as the result of its clone() call
        // rather than the cached object.
        for (HairItem item : list) {
            if(item!=null) {
                mergedHairs.add(item.clone());
            }
        }
        return mergedHairs;
    }
}
