/*
 * Looks up mix items by id from a JSON list read from the files directory, or from the bundled
 * asset when that copy is missing or empty.
 */
package app.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.MixItem;

import app.util.FileUtils;
import app.util.AssetCopier;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class MixConfigManager {

    public static final MixConfigManager instance = new MixConfigManager();

    public final HashMap<Integer, MixItem> mixItemMap = new HashMap<>();
    public List<MixItem> mixItems;

    /**
     * The id map is built once, on the first call that finds it empty, so later list changes are
     * not seen; with duplicate ids the later item wins. Returns null when loading fails or the id
     * is absent.
     */
    public MixItem getMixItem(int id) {
        if (mixItemMap.size() == 0) {
            if (mixItems == null || mixItems.size() == 0) {
                loadMixItems();
                if (mixItems == null) {
                    return null;
                }
            }

            for (MixItem mixItem : mixItems) {
                mixItemMap.put(mixItem.id, mixItem);
            }
        }

        if (mixItemMap.containsKey(id)) {
            return mixItemMap.get(id);
        }
        return null;
    }

    public synchronized void loadMixItems() {
        // Skips loading when a list is already held; read or parse errors are printed and leave
        // the list as it was.
        if (null == mixItems || mixItems.size() == 0) {
            String filePath = App.context.getFilesDir() + File.separator + "config/mixplate.json";

            String content = null;
            try {
                if (new File(filePath).exists()) {
                    content = FileUtils.readFile(filePath);
                }
                if (TextUtils.isEmpty(content)) {
                    InputStream inputStream = AssetCopier.instance.openAsset("config" +
                            "/mixplate.json");
                    content = FileUtils.readStream(inputStream);
                    inputStream.close();
                }
                mixItems = JSON.parseArray(content, MixItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
