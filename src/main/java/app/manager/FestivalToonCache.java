/*
 * Supplies the festival toon list for the home screen. It first fills toons from a bundled asset,
 * then requests a versioned remote JSON. The parsed remote result replaces toons and is written to
 * the app's files directory on a background executor. Both the asset and the URL switch to the
 * "ny" variant when PathUtils.useNyFestivalConfig() is true. getToons calls loadToons only while
 * toons is null or empty, so once the list is filled it does not start the request again.
 */
package app.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.edit.util.PathUtils;
import d.m.a.http.ResponseCallback;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;

import app.util.FileUtils;

import java.io.InputStream;
import java.util.List;

public class FestivalToonCache {

    public static final String TAG = "v";

    public static final FestivalToonCache instance = new FestivalToonCache();

    public List<HomeToonItem> toons;

    public List<HomeToonItem> getToons() {
        if (toons == null || toons.size() == 0) {
            loadToons();
        }
        return toons;
    }

    /**
     * The lock covers this method, including starting the request, but the callback body below
     * takes no lock of its own.
     */
    public synchronized void loadToons() {
        // 先初始化模板，初始化为本地的
        loadLocalToons();

        // 拼接url，到网络下载json文件
        String url;
        if (PathUtils.useNyFestivalConfig()) {
            url = RemoteUrls.buildVersionedUrl("festival/config/ny_festival_toon_config.json");
        } else {
            url = RemoteUrls.buildVersionedUrl("festival/config/festival_toon_config.json");
        }

        // 将下载后的json保存在本地，而非asset中
        final String finalCachePath = App.context.getFilesDir() + "/festival/config/festival_toon_config.json";
        PathUtils.request(url, new com.fasterxml.jackson.core.type.TypeReference<String>() {}, new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                String content = (String) result;
                try {
                    // If parsing throws, the asset-loaded list stays in place and nothing is
                    // written; the file write runs on ThreadUtil's executor rather than in this
                    // callback.
                    toons = JSON.parseArray(content, HomeToonItem.class);
                    ThreadUtil.executor.execute(() -> FileUtils.writeFile(content, finalCachePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseBean errorResponse) {
                String tag = TAG;
            }
        });
    }

    public synchronized void loadLocalToons() {
        // Returns early when a list is already present, so a remote list that is already loaded is
        // not replaced by the bundled one.
        if (toons != null && toons.size() != 0) {
            return;
        }
        try {
            InputStream is;
            if (PathUtils.useNyFestivalConfig()) {
                is = AssetCopier.instance.openAsset("festival/config/ny_festival_toon_config.json");
            } else {
                is = AssetCopier.instance.openAsset("festival/config/festival_toon_config.json");
            }
            String json = FileUtils.readStream(is);
            is.close();
            toons = JSON.parseArray(json, HomeToonItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
