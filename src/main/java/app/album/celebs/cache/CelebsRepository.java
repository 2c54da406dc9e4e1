/*
 * Holds the data for celebrity images: the keyword list, each keyword's image configs, the recent
 * list and the download state. Keywords come from a cached file or a bundled asset, then are
 * replaced by a remote copy that is written back to the cache file. Image configs for a keyword
 * are fetched and saved under getConfigDir and kept in configCache by the callback classes. An
 * image download tries each source URL in order and falls back to the thumbnail, stopping early if
 * its path is flagged in the cancel map.
 */
package app.album.celebs.cache;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import d.m.a.http.ResponseCallback;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CelebsRepository {
    /**
     * INSTANCE and instance refer to the same single object.
     */
    public static final CelebsRepository INSTANCE = new CelebsRepository();
    public static final CelebsRepository instance = INSTANCE;

    public interface ConfigsCallback {
        void onConfigsLoaded(List<CelebsImageConfig> configs);
    }

    /**
     * Keyed by keyword. CelebsConfigLoader and the callback classes write to it; the map itself
     * has no locking.
     */
    public final Map<String, List<CelebsImageConfig>> configCache = new HashMap<>();
    /**
     * Null or empty makes getKeywords start a fetch.
     */
    public List<CelebsKeyword> keywords;
    public File configDir;
    public File recentDir;
    /**
     * Most recent first and at most 20 entries; RecentCelebsUpdater and RecentCelebsSaver change
     * and read it while holding the lock on this repository.
     */
    public volatile List<CelebsImageConfig> recentConfigs;
    /**
     * Keyed by a config's local source image path; true stops the download chain for that path.
     */
    public final Map<String, Boolean> cancelled = new HashMap<>();
    /**
     * Other names of the same map: the prompt for a celebrity image was shown and answered.
     */
    public final Map<String, Boolean> MAP_CELEBS_CANCELLED = cancelled;
    /**
     * All of these names point to the one map, so a write through any of them changes what
     * isCancelled reports.
     */
    public final Map<String, Boolean> promptShownMap = cancelled;
    public final Map<String, Boolean> confirmedImages = cancelled;

    /**
     * A path with no entry counts as not cancelled.
     */
    public final boolean isCancelled(String resultPath) {
        Boolean value = cancelled.get(resultPath);
        return value != null && value;
    }

    /**
     * Built once on first use and reused afterwards; fetchImageConfigs and CelebsConfigLoader join
     * file names onto this path.
     */
    public final File getConfigDir() {
        if (configDir == null) {
            // 配置文件保存在应用数据文件目录下
            configDir = new File(App.context.getFilesDir() + "/celebs/image_config");
            if (!configDir.exists()) {
                // noinspection ResultOfMethodCallIgnored
                configDir.mkdirs();
            }
        }
        return configDir;
    }

    /**
     * May return the local list while the remote request is still pending; a later call sees the
     * remote list once it has arrived.
     */
    public List<CelebsKeyword> getKeywords() {
        if (keywords == null || keywords.isEmpty()) fetchKeywords();
        return keywords;
    }

    public int getPageCount(int pageSize) {
        if (pageSize == 0) return 0;
        if (getKeywords() == null || getKeywords().isEmpty()) return 0;
        // A ceiling division; for example, 25 keywords with a page size of 10 give 24 / 10 + 1 = 3
        // pages.
        return (getKeywords().size() - 1) / pageSize + 1;
    }

    /**
     * Created lazily like getConfigDir; RecentCelebsSaver writes the recent list JSON to this
     * path.
     */
    public final File getRecentDir() {
        if (recentDir == null) {
            // 最近使用文件保存在应用数据文件目录下
            recentDir = new File(App.context.getFilesDir() + "/celebs/recent");
            if (!recentDir.exists()) {
                try {
                    FileUtils.createFile(recentDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return recentDir;
    }

    /**
     * The local load runs first, so keywords is filled right away when a cache file or asset can
     * be read. The remote result arrives later through the callback, and on error the local list
     * stays.
     */
    public synchronized void fetchKeywords() {
        loadLocalKeywords();

        // get from remote
        String url = RemoteUrls.buildVersionedUrl("celebs/celebs_keyword_config.json");
        String cachePath = App.context.getFilesDir() + "/celebs/celebs_keyword_config.json";
        ImageUtils.getJson(url, new com.fasterxml.jackson.core.type.TypeReference<String>() {}, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                String json = (String) response;
                try {
                    List<CelebsKeyword> ks = JSON.parseArray(json, CelebsKeyword.class);
                    // The list is replaced before the file write is queued, so readers see the new
                    // keywords without waiting for the disk.
                    keywords = ks;
                    Runnable runnable = () -> {
                        FileUtils.writeFile(json, cachePath);
                    };
                    ThreadUtil.executor.execute(runnable);
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onError(ResponseBean error) {
            }
        });
    }

    /**
     * Does nothing if keywords is already filled. The cache file from an earlier remote fetch is
     * tried first, and the bundled asset is used when that file is empty.
     */
    public final void loadLocalKeywords() {
        if (keywords == null || keywords.isEmpty()) {
            String cachePath = App.context.getFilesDir() + "/celebs/celebs_keyword_config.json";
            try {
                String json = FileUtils.readFile(cachePath);
                if (TextUtils.isEmpty(json)) {
                    InputStream is = AssetCopier.instance.openAsset("celebs/celebs_keyword_config.json");
                    json = FileUtils.readStream(is);
                    is.close();
                }
                keywords = JSON.parseArray(json, CelebsKeyword.class);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * The callback gets the parsed list on success, or null when the request fails or the JSON
     * cannot be parsed.
     */
    public final void fetchImageConfigs(String keyword, String fileName, ConfigsCallback callback) {
        String url = RemoteUrls.buildVersionedUrl("celebs/image_config/" + fileName);
        String cachePath = getConfigDir() + "/" + fileName;
        ImageUtils.getJson(url, new com.fasterxml.jackson.core.type.TypeReference<String>() {}, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                String json = (String) response;
                try {
                    List<CelebsImageConfig> configs = parseImageConfigs(keyword, json);
                    Runnable runnable = () -> {
                        FileUtils.writeFile(json, cachePath);
                    };
                    // The file is written on the shared executor, and the callback does not wait
                    // for it.
                    ThreadUtil.executor.execute(runnable);
                    callback.onConfigsLoaded(configs);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onConfigsLoaded(null);
                }
            }

            @Override
            public void onError(ResponseBean error) {
                callback.onConfigsLoaded(null);
            }
        });
    }

    /**
     * Stamps every parsed config with the keyword as its name; a null parse result is returned
     * unchanged.
     */
    public final List<CelebsImageConfig> parseImageConfigs(String keyword, String configJson) {
        List<CelebsImageConfig> configs = JSON.parseArray(configJson, CelebsImageConfig.class);
        if (configs != null) {
            for (CelebsImageConfig config : configs) {
                config.name = keyword;
            }
        }
        return configs;
    }

    /**
     * Resetting the flag to false first lets a path that was cancelled earlier be downloaded
     * again.
     */
    public void startDownload(CelebsImageConfig config, Callback<Boolean> callback) {
        cancelled.put(config.getSrcImageLocalPath(), false);
        downloadImageSource(0, config, callback);
    }

    /**
     * Tries srcs from index onward, one at a time: each failure, undecodable file or non-http URL
     * moves on to index + 1. Once all sources are used up, it downloads the thumbnail. Every
     * download writes to the same result path.
     */
    public final void downloadImageSource(int index, CelebsImageConfig config, Callback<Boolean> callback) {
        String resultPath = config.getSrcImageLocalPath();
        if (isCancelled(resultPath)) return;

        // 最终的降级处理
        if (index >= config.srcs.size()) {
            // Reached when index passes the last source; with two sources that happens at index 2.
            // The callback gets true only if the thumbnail downloads.
            DownloadHelper.getInstance().download(resultPath,
                    config.getThumbnailCdnUrl(),
                    resultPath, (resourceUrl, downloaded, totalSize, state) -> {
                if (state == DownloadState.FAIL) {
                    if (isCancelled(resultPath)) return;
                    callback.onCallback(false);
                } else if (state == DownloadState.SUCCESS) {
                    // 表示使用的是缩略图
                    config.isUseThumbAsSrc = true;
                    if (isCancelled(resultPath)) return;
                    callback.onCallback(true);
                }
            });
            return;
        }

        String srcUrl = config.srcs.get(index).srcUrl;
        // Only http or https URLs are downloaded; a null or other URL is skipped.
        if (srcUrl != null && srcUrl.startsWith("http")) {
            DownloadHelper.getInstance().download(resultPath,
                    srcUrl,
                    resultPath,
                    (resourceUrl, downloaded, totalSize, state) -> {
                // No cancel check here; the check at the top of the next call stops the chain if
                // the path was cancelled meanwhile.
                if (state == DownloadState.FAIL) {
                    // 当前图片源下载失败，使用下一个
                    downloadImageSource(index + 1, config, callback);
                } else if (state == DownloadState.SUCCESS) {
                    if (isCancelled(resultPath)) return;
                    // 下载完整的图片成功
                    BitmapFactory.Options options = ImageUtils.decodeBounds(resultPath);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        callback.onCallback(true);
                    } else {
                        // 解码失败，使用下一个图片源
                        downloadImageSource(index + 1, config, callback);
                    }
                }
            });
        } else {
            // 跳过，继续使用下一个路径
            downloadImageSource(index + 1, config, callback);
        }
    }

    /**
     * Works on a copy, so the shuffle below never reorders the shared keywords list.
     */
    public List<CelebsKeyword> getKeywordsPage(int pageIndex, int pageSize) {
        List<CelebsKeyword> result = new ArrayList<>();
        if (getKeywords() == null) return result;

        // 拷贝列表
        List<CelebsKeyword> list = new ArrayList<>(getKeywords());
        // For example, 25 keywords, page size 10 and page 2 give indices 20 to min(30, 25) = 25,
        // so 5 keywords.
        if (pageIndex >= 0 && pageIndex < getPageCount(pageSize)) {
            // 输出当前指定页
            final int askIndex = pageIndex * pageSize;
            final int endIndex = Math.min(askIndex + pageSize, list.size());
            result.addAll(list.subList(askIndex, endIndex));
        } else {
            // 输出随机的指定数量
            Collections.shuffle(list);
            // An out-of-range page, such as page 3 or page -1 in that example, returns up to
            // pageSize keywords in random order.
            final int endIndex = Math.min(pageSize, list.size());
            result.addAll(list.subList(0, endIndex));
        }
        return result;
    }
}
