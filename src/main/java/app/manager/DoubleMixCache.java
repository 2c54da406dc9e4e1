/*
 * Lazily loads the double-mix template list from JSON and serves lookups by id. getById builds the
 * id map from items on first use, calling loadItems when the list is null or empty. loadItems
 * prefers a copy under the app's files directory and falls back to the bundled asset when that
 * copy is missing or empty. Once the map holds any entry, this class does not rebuild it, so later
 * changes to items are not seen by getById.
 */
package app.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.DoubleMixItem;

import app.util.AssetCopier;

import app.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class DoubleMixCache {
    public static final DoubleMixCache instance = new DoubleMixCache();

    /**
     * Filled from items only while empty; when two items share an id, the later one overwrites the
     * earlier.
     */
    public final HashMap<Integer, DoubleMixItem> itemsById = new HashMap<>();
    public List<DoubleMixItem> items;

    public DoubleMixItem getById(int id) {
        if (itemsById.size() == 0) {
            if (items == null || items.size() == 0) {
                loadItems();
            }
            // loadItems leaves items null when reading or parsing fails, so the lookup returns
            // null and loading is tried again on the next call.
            if (items == null) {
                return null;
            }
            for (DoubleMixItem item : items) {
                itemsById.put(item.id, item);
            }
        }
        return itemsById.containsKey(id) ? itemsById.get(id) : null;
    }

    public synchronized void loadItems() {
        // Lets repeated calls, including those from getById, skip the disk read once a non-empty
        // list is loaded.
        if (items != null && items.size() != 0) {
            return;
        }

        String filePath = App.context.getFilesDir() + File.separator + "config/double_mixplate.json";

        String json = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                json = FileUtils.readFile(filePath);
            }
            // Fall back to the bundled asset when no downloaded copy is available
            if (TextUtils.isEmpty(json)) {
                InputStream is = AssetCopier.instance.openAsset("config/double_mixplate.json");
                json = FileUtils.readStream(is);
                is.close();
            }

            // Any exception here is caught below and leaves items unchanged, which means null if
            // nothing was loaded before.
            items = JSON.parseArray(json, DoubleMixItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
