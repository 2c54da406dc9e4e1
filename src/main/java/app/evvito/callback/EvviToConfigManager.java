/*
 * Keeps one shared instance that caches the evvito config, two base-photo lists and the style
 * list, and tracks free use of the mix and model-album features in EvviToManager's preferences.
 * Each loader fills its field only when it is empty, reading the cached file under the app files
 * dir and falling back to the bundled asset. The fetch methods then replace the field with the
 * server copy and rewrite the cached file on ThreadUtil.executor. Usage counters skip VIP users
 * and store the config limit at first use, so later config changes do not alter an allowance that
 * has already started.
 */
package app.evvito.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.evvito.bean.EvviToConfig;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.edit.util.ImageUtils;
import d.m.a.http.ResponseCallback;
import app.manager.BillingManager;
import app.evvito.EvviToManager;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;

import app.util.FileUtils;
import common.helper.BitmapToRawWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.TimeZone;

/**
 * Singleton holding the evvito config, the two base-photo lists and the styles. Each one is
 * read from the cached file or the bundled asset, and config and base photos are then refreshed
 * from the server.
 */
public class EvviToConfigManager {
    public static final String TAG;
    public static final EvviToConfigManager INSTANCE = new EvviToConfigManager();
    public static final EvviToConfigManager instance = INSTANCE;

    /**
     * Filled from evvito_base_2.json; parseBasePhotos2 gives each photo faceType 1.
     */
    public List<EvviToPhoto> basePhotos2;
    /**
     * Filled from evvito_base_1.json; parseBasePhotos1 gives each photo faceType 0.
     */
    public List<EvviToPhoto> basePhotos1;
    /**
     * Read only from the bundled asset by loadStyles.
     */
    public List<EvviToStyle> styles;
    /**
     * Null until getConfig or loadConfig runs, and stays null if both the cached file and the
     * asset fail to parse.
     */
    public EvviToConfig config;
    public File file;

    /**
     * Returns <external files dir>/evvito/album/preview/<modelAlbumPreview>, using the
     * internal files dir when external storage is unavailable. Returns null when there is no
     * config or no preview name.
     */
    public String getPreviewPath() {
        File externalFilesDir = App.context.getExternalFilesDir("");
        if (externalFilesDir == null) {
            externalFilesDir = App.context.getFilesDir();
        }
        // On the first call this can trigger a full load, which includes a server fetch.
        EvviToConfig config = INSTANCE.getConfig();
        if (config != null && !TextUtils.isEmpty(config.modelAlbumPreview)) {
            File file = new File(externalFilesDir, BitmapToRawWriter.startBuilder("evvito/album/preview/").append(config.modelAlbumPreview).toString());
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Counts one use of the mix feature. Example: with limit 3 stored at first use, the count goes
     * 1, 2, 3, after which getMixTimesLeft gives 0. VIP users leave the counters untouched.
     */
    public void recordMixUsage() {
        if (BillingManager.hasVipAccess()) return;

        // No limit check happens here, so the count can pass the stored limit; getMixTimesLeft
        // floors the difference at 0.
        if (isMixUsed()) {
            int times = getMixTimesUsed() + 1;
            EvviToManager.getInstance().prefs.putInt("evviToMixTimes", times);
        } else {
            // First use: remember the limit that applies from now on
            int limit = getConfig().mixLimitTimes;
            EvviToManager.getInstance().prefs.putInt("evviToMixLimitTimes", limit);
            EvviToManager.getInstance().prefs.putInt("evviToMixTimes", 1);
        }
    }

    /**
     * Same scheme as recordMixUsage, using the model-album keys and modelAlbumLimitTimes.
     */
    public void recordModelAlbumUsage() {
        if (BillingManager.hasVipAccess()) return;

        if (isModelAlbumUsed()) {
            int times = getModelAlbumTimesUsed() + 1;
            EvviToManager.getInstance().prefs.putInt("evviToModelAlbumTimes", times);
        } else {
            // First use: remember the limit that applies from now on
            int limit = getConfig().modelAlbumLimitTimes;
            EvviToManager.getInstance().prefs.putInt("evviToModelAlbumLimitTimes", limit);
            EvviToManager.getInstance().prefs.putInt("evviToModelAlbumTimes", 1);
        }
    }

    /**
     * VIP access always passes; otherwise at least one use must be left according to
     * getMixTimesLeft.
     */
    public boolean hasMixChances() {
        return BillingManager.hasVipAccess() || getMixTimesLeft() > 0;
    }

    /**
     * Synchronized, so concurrent first calls load only once; if the load leaves config null, the
     * next call tries again.
     */
    public synchronized EvviToConfig getConfig() {
        if (config == null) loadConfig();
        return config;
    }

    /**
     * Before first use, or when no limit was stored, returns the current config limit. After first
     * use it returns the stored limit minus the uses, floored at 0; for example, limit 5 with 7
     * uses gives 0.
     */
    public int getMixTimesLeft() {
        // A value of -1 means no limit has been stored.
        int limit = EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToMixLimitTimes", -1);
        if (isMixUsed() && limit >= 0) {
            return Math.max(limit - getMixTimesUsed(), 0);
        }
        return getConfig().mixLimitTimes;
    }

    /**
     * A negative stored value reads as 0.
     */
    public int getMixTimesUsed() {
        return Math.max(EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToMixTimes", 0), 0);
    }

    /**
     * Same rules as getMixTimesLeft, with the model-album keys.
     */
    public int getModelAlbumTimesLeft() {
        int limit = EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToModelAlbumLimitTimes", -1);
        if (isModelAlbumUsed() && limit >= 0) {
            return Math.max(limit - getModelAlbumTimesUsed(), 0);
        }
        return getConfig().modelAlbumLimitTimes;
    }

    public int getModelAlbumTimesUsed() {
        return Math.max(EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToModelAlbumTimes", 0), 0);
    }

    /**
     * An empty list counts as not loaded, so an empty or failed parse is retried on the next call.
     */
    public List<EvviToStyle> getStyles() {
        if (styles == null || styles.isEmpty()) loadStyles();
        return styles;
    }

    /**
     * A missing key or a stored 0 means never used; any other value, negative included, counts as
     * used.
     */
    public boolean isModelAlbumUsed() {
        return EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToModelAlbumTimes", 0) != 0;
    }

    /**
     * Same test for the mix counter.
     */
    public boolean isMixUsed() {
        return EvviToManager.getInstance().prefs.sharedPreferences.getInt("evviToMixTimes", 0) != 0;
    }

    // Uses the cached or bundled config first, then refreshes it from the server and caches the result
    public synchronized void loadConfig() {
        // loadLocalConfig returns at once when config is set, so only the first call reads disk;
        // the server request is made on every call.
        loadLocalConfig();
        String configUrl = RemoteUrls.buildVersionedUrl("evvito/config/evvito_config.json");
        String path = App.context.getFilesDir() + "/evvito/config/evvito_config.json";
        // When the server copy arrives in onSuccess, it replaces config and is written to the path
        // loadLocalConfig reads, so the next cold start uses it.
        ImageUtils.fetchJson(configUrl, new TypeReference<String>() {
        }, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                final String json = (String) data;
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.setTimeZone(TimeZone.getDefault());
                    // A parse failure is swallowed before the write is queued, so the local config
                    // is kept and a bad response is not cached.
                    config = mapper.readValue(json, EvviToConfig.class);
                    Runnable runnable = () -> FileUtils.writeFile(json, path);
                    ThreadUtil.executor.execute(runnable);
                } catch (IOException e) {
                }
            }

            @Override
            public void onError(ResponseBean rb) {
            }
        });
    }

    /**
     * Fills config only when it is null: from the cached file first, then from the bundled asset.
     */
    public final void loadLocalConfig() {
        if (config != null) return;
        String path = App.context.getFilesDir() + "/evvito/config/evvito_config.json";
        String json;
        ObjectMapper mapper = new ObjectMapper();
        mapper.setTimeZone(TimeZone.getDefault());
        try {
            json = FileUtils.readFile(path);
            if (!TextUtils.isEmpty(json)) {
                config = mapper.readValue(json, EvviToConfig.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // An empty or damaged cached file leaves config null, and the bundled asset is read.
        if (config == null) {
            try {
                InputStream open = AssetCopier.instance.openAsset("evvito/config/evvito_config.json");
                json = FileUtils.readStream(open);
                open.close();
                config = mapper.readValue(json, EvviToConfig.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when the list is null or empty. It reads the cached evvito_base_2.json, uses the
     * bundled asset only when that read is empty, and parses the result. A non-empty cached file
     * that fails to parse is not retried from the asset; the exception is only printed.
     */
    public final void loadBasePhotos2() {
        if (basePhotos2 == null || basePhotos2.isEmpty()) {
            String path = App.context.getFilesDir() + "/evvito/config/evvito_base_2.json";
            String json;
            try {
                json = FileUtils.readFile(path);
                if (TextUtils.isEmpty(json)) {
                    InputStream open = AssetCopier.instance.openAsset("evvito/config/evvito_base_2.json");
                    json = FileUtils.readStream(open);
                    open.close();
                }
                parseBasePhotos2(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as loadBasePhotos2, for evvito_base_1.json.
     */
    public final void loadBasePhotos1() {
        if (basePhotos1 == null || basePhotos1.isEmpty()) {
            String path = App.context.getFilesDir() + "/evvito/config/evvito_base_1.json";
            String json;
            try {
                json = FileUtils.readFile(path);
                if (TextUtils.isEmpty(json)) {
                    InputStream open = AssetCopier.instance.openAsset("evvito/config/evvito_base_1.json");
                    json = FileUtils.readStream(open);
                    open.close();
                }
                parseBasePhotos1(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the local list, then asks the server; on success the parsed list replaces basePhotos2
     * and the JSON is cached for the next load.
     */
    public synchronized void fetchBasePhotos2() {
        loadBasePhotos2();
        String baseUrl = RemoteUrls.buildVersionedUrl("evvito/config/evvito_base_2.json");
        String path = App.context.getFilesDir() + "/evvito/config/evvito_base_2.json";
        ImageUtils.fetchJson(baseUrl, new TypeReference<String>() {
        }, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                final String json = (String) data;
                try {
                    // Parsed before the write is queued, so a response that fails to parse throws
                    // into the catch and is not cached.
                    parseBasePhotos2(json);

                    Runnable runnable = () -> FileUtils.writeFile(json, path);
                    ThreadUtil.executor.execute(runnable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseBean rb) {
            }
        });
    }

    /**
     * Same flow as fetchBasePhotos2, for the base_1 list and file.
     */
    public synchronized void fetchBasePhotos1() {
        loadBasePhotos1();
        String baseUrl = RemoteUrls.buildVersionedUrl("evvito/config/evvito_base_1.json");
        String path = App.context.getFilesDir() + "/evvito/config/evvito_base_1.json";
        ImageUtils.fetchJson(baseUrl, new TypeReference<String>() {
        }, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                final String json = (String) data;
                try {
                    parseBasePhotos1(json);

                    Runnable runnable = () -> FileUtils.writeFile(json, path);
                    ThreadUtil.executor.execute(runnable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseBean rb) {
            }
        });
    }

    /**
     * Synchronized and reads only the bundled asset; fastjson maps each array element to an
     * EvviToStyle.
     */
    public final synchronized void loadStyles() {
        if (styles == null || styles.isEmpty()) try {
            InputStream inputStream = AssetCopier.instance.openAsset("evvito/config/evvito_style.json");
            String json = FileUtils.readStream(inputStream);
            inputStream.close();
            styles = JSON.parseArray(json, EvviToStyle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list, then sets faceType 1, photoType 0 and isUploaded true on each
     * photo; if parseArray returns null, basePhotos2 stays null.
     */
    public final void parseBasePhotos2(String json) {
        basePhotos2 = JSON.parseArray(json, EvviToPhoto.class);
        if (basePhotos2 != null) for (EvviToPhoto photo : basePhotos2) {
            photo.faceType = 1;
            photo.photoType = 0;
            photo.isUploaded = true;
        }
    }

    /**
     * Same as parseBasePhotos2, but sets faceType 0.
     */
    public final void parseBasePhotos1(String json) {
        basePhotos1 = JSON.parseArray(json, EvviToPhoto.class);
        if (basePhotos1 != null) for (EvviToPhoto photo : basePhotos1) {
            photo.faceType = 0;
            photo.photoType = 0;
            photo.isUploaded = true;
        }
    }

    static {
        TAG = "v3";
    }
}
