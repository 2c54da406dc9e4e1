/*
 * Supplies the app's Config and copies some of its values into EvviToManager's store. On first
 * getConfig, loadLocalConfig parses files/config/config.json or falls back to the bundled asset.
 * loadRemoteConfig then requests the versioned remote copy. A successful response replaces config,
 * saves the text to the files folder on the shared executor, loads festival toons if needed and
 * reapplies the store values. applyRatingConfig reads config fields directly, so it is only called
 * right after a parse has set config.
 */
package app.manager;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.config.Config;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.evvito.EvviToManager;
import app.edit.util.ImageUtils;
import app.util.FileUtils;
import d.m.a.http.ResponseCallback;
import app.util.AppContextHolder;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

public class ConfigManager {
    public static ConfigManager INSTANCE;
    public Config config;

    public static ConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Shares the instance lock with loadRemoteConfig, so concurrent first callers start only one
     * load.
     */
    public synchronized Config getConfig() {
        if (config == null) {
            loadRemoteConfig();
        }
        return config;
    }

    public final void applyRatingConfig() {
        int currentVersionCode = AppContextHolder.getVersionCode();
        // rateUsRate gets the configured rating only while ratingSwitch is on, otherwise 0.
        if (config.ratingSwitch) {
            EvviToManager.getInstance().store.put("rateUsRate", config.rating);
        } else {
            EvviToManager.getInstance().store.put("rateUsRate", 0);
        }
        // 非会员捏脸调整的免费次数，RenmeTiaAdjustLimit 读它
        EvviToManager.getInstance().store.put("renmeTiaAdjustLimitTimes", config.renmeTiaAdjustTimes);
        // For example, installed version 120 with config.versionCode 125 stores the configured
        // percentages. Version 125 or later stores 0 for both.
        if (currentVersionCode < config.versionCode) {
            EvviToManager.getInstance().store.put("percentForGetResult", config.percentForGetResult);
            EvviToManager.getInstance().store.put("percentForIncentiveRate", config.percentForIncentiveRate);
        } else {
            EvviToManager.getInstance().store.put("percentForGetResult", 0);
            EvviToManager.getInstance().store.put("percentForIncentiveRate", 0);
        }
    }

    public synchronized void loadRemoteConfig() {
        loadLocalConfig();
        String fileName = "config/config.json";
        String url = RemoteUrls.buildVersionedUrl(fileName);
        String savePath = App.instance.getFilesDir() + "/" + fileName;
        // Asks for the body as a raw string, so the same text can be both parsed and saved to
        // disk.
        ImageUtils.requestJson(url, new TypeReference<String>() {}, new ResponseCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                Log.e("ConfigManager", "download config file error:" + url);
            }

            @Override
            public void onSuccess(Object o) {
                String jsonText = (String) o;
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.setTimeZone(TimeZone.getDefault());
                    // Unknown fields in the remote JSON are ignored instead of failing the parse.
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // If this throws, config and the saved file stay as they were and nothing is
                    // logged.
                    config = objectMapper.readValue(jsonText, Config.class);

                    // save file to 'files' folder
                    ThreadUtil.executor.execute(() -> {
                        // Writes to the path loadLocalConfig reads, so the next start begins with
                        // this remote copy.
                        FileUtils.writeStringToFile(jsonText, savePath);
                    });
                    FestivalToonCache instance = FestivalToonCache.instance;
                    // Festival toons are loaded here only if none are loaded yet.
                    if (instance.getToons() == null) {
                        instance.loadToons();
                    }
                    applyRatingConfig();
                } catch (IOException ignored) {
                }
            }
        });
    }

    public final void loadLocalConfig() {
        // Disk is read only while config is null. Once it is set, later calls return without
        // reapplying store values.
        if (config != null) return;

        String fileName = "config/config.json";
        String targetPath = App.instance.getFilesDir() + "/" + fileName;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String json;
            if (new File(targetPath).exists()) {
                try {
                    json = FileUtils.readFileToString(targetPath);

                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    objectMapper.setTimeZone(TimeZone.getDefault());
                    config = objectMapper.readValue(json, Config.class);
                } catch (Throwable e) {
                    // A broken saved file is only logged and leaves config null, so the bundled
                    // asset is used next.
                    Log.e("ConfigManager", "getEntity: " + targetPath + " ", e);
                }
            }
            if (config == null) {
                InputStream is = AssetCopier.instance.openAsset(fileName);
                json = FileUtils.readStreamToString(is);
                is.close();
                config = objectMapper.readValue(json, Config.class);
            }
            applyRatingConfig();
        } catch (Throwable e) {
            // A failure here leaves config null and the store values unset, so the next getConfig
            // runs the whole load again.
            Log.e("ConfigManager", "getEntity: " + fileName + " ", e);
        }
    }

}
