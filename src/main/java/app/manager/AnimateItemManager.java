/*
 * Keeps the animate item list as one shared instance and looks items up by id. The list is read
 * once from the config JSON in app storage, or from the bundled asset when that file is missing or
 * empty, and parsed with fastjson. getAnimateItem builds the id map from that list the first time
 * it is called, so later lookups skip the list.
 */
package app.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.AnimateItem;

import app.util.FileUtils;
import app.util.AssetCopier;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class AnimateItemManager {

    public static final AnimateItemManager INSTANCE = new AnimateItemManager();
    public static final AnimateItemManager instance = INSTANCE;
    public final HashMap<Integer, AnimateItem> itemsById = new HashMap<>();
    public List<AnimateItem> animateItems;

    public AnimateItem getAnimateItem(int id) {
        // The map is built only while it is empty. If loading fails, animateItems stays null, so
        // every call retries the load and returns null.
        if (itemsById.size() == 0) {
            if (animateItems == null || animateItems.size() == 0) {
                loadAnimateItems();
            }
            if (animateItems == null) {
                return null;
            }
            for (AnimateItem item : animateItems) {
                // A later item with a repeated id replaces the earlier one in the map.
                itemsById.put(item.id, item);
            }
        }
        if (itemsById.containsKey(id)) {
            return itemsById.get(id);
        }
        return null;
    }

    public synchronized void loadAnimateItems() {
        // The guard runs again under the lock, so callers that waited behind a load do not parse
        // the file a second time.
        if (animateItems != null && animateItems.size() != 0) return;
        String remoteJsonPath = App.instance.getFilesDir() + File.separator + "config/animate_plate.json";
        try {
            String json = null;
            // ConfigLoader copies downloaded configs into this files/config path, so a downloaded
            // copy is used before the bundled asset.
            if (new File(remoteJsonPath).exists()) {
                json = FileUtils.readFileToString(remoteJsonPath);
            }
            if (TextUtils.isEmpty(json)) {
                InputStream inputStream = AssetCopier.instance.openAsset("config/animate_plate.json");
                json = FileUtils.readStreamToString(inputStream);
                inputStream.close();
            }

            animateItems = JSON.parseArray(json, AnimateItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
