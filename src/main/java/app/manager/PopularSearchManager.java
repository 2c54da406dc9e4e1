/*
 * Holds the popular search configuration as an FBSearch. loadConfig fills popularSearch from the
 * copy in the app files directory, or from the bundled asset with the same relative path when that
 * copy is missing or empty. fetchConfig does that first, then downloads the versioned remote JSON.
 * On success it replaces popularSearch and saves the raw JSON to the files directory on
 * ThreadUtil.executor, so the next loadConfig starts from the downloaded version.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.edit.util.PathUtils;
import d.m.a.http.ResponseCallback;
import app.util.FileUtils;
import app.util.AppContextHolder;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.renmetia.bean.FBSearch;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.InputStream;

/**
 * 管理 RenmeTia 热门搜索配置文件
 */
public class PopularSearchManager {
    /**
     * Eager singleton; popularSearch starts null.
     */
    public static final PopularSearchManager instance = new PopularSearchManager();

    public FBSearch popularSearch;  //流行搜索

    /**
     * 先加载本地配置，再获取在线配置 FBSearch
     */
    public synchronized void fetchConfig() {
        loadConfig();
        Context context = AppContextHolder.context;
        String remotePath = RemoteUrls.buildVersionedUrl("renmetia/config/popular_search.json");
        String localPath = App.instance.getFilesDir() + File.separator + "renmetia/config/popular_search.json";
        // The download completes after this method has returned and released its lock, so the
        // callback sets popularSearch without holding it; on error only a log line is written and
        // the loaded value stays.
        PathUtils.downloadJson(remotePath, new TypeReference<String>() {}, new ResponseCallback() {
            @Override
            public void onError(ResponseBean error) {
                Log.e("PopularSearchManager", "download config file error:" + remotePath);
            }

            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                try {
                    // The JSON is parsed before the file write is queued, so text that fails to
                    // parse is neither kept in memory nor saved to disk, and the earlier value
                    // stays.
                    popularSearch = JSON.parseObject(json, FBSearch.class);
                    ThreadUtil.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.writeFile(json, localPath);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 加载配置文件
     */
    public synchronized void loadConfig() {
        // Runs only while popularSearch is null, so a call after a successful download does not
        // replace the newer value with the file or asset copy.
        if (popularSearch == null) {
            Context context = AppContextHolder.context;
            String path = App.instance.getFilesDir() + File.separator + "renmetia/config/popular_search.json";
            try {
                String json = null;
                File file = new File(path);
                if (file.exists()) {
                    json = FileUtils.readFile(path);
                }
                if (TextUtils.isEmpty(json)) {
                    InputStream is = AssetCopier.instance.openAsset("renmetia/config/popular_search.json");
                    json = FileUtils.readStream(is);
                    is.close();
                }
                // A read or parse error is printed and leaves popularSearch null, so the next call
                // tries again.
                popularSearch = JSON.parseObject(json, FBSearch.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
