/*
 * Loads the image configs for one keyword, serving a copy on disk first and refreshing it from the
 * network. If the file exists and parses, the list is cached, handed to the caller at once, and a
 * background fetch then updates only the cache through ListCacheCallback. If reading or parsing
 * fails, or there is no file, the caller waits for the network result through
 * CacheFallbackCallback or CacheDownloadCallback, both of which also cache it.
 */
package app.album.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.util.FileUtils;
import common.helper.BitmapToRawWriter;

import java.util.List;

public final class CelebsConfigLoader implements Runnable {
    public final CelebsRepository repository;
    public final String fileName;
    public final String keyword;
    public final CelebsRepository.ConfigsCallback callback;

    public CelebsConfigLoader(CelebsRepository repository, String fileName, String keyword, CelebsRepository.ConfigsCallback callback) {
        this.repository = repository;
        this.fileName = fileName;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The same path that fetchImageConfigs writes after a successful download, so a later run
        // finds the file saved by an earlier one.
        String configPath = repository.getConfigDir() + "/" + fileName;
        if (BitmapToRawWriter.isFileExists(configPath)) {
            try {
                List<CelebsImageConfig> configs = repository.parseImageConfigs(keyword, FileUtils.readFile(configPath));
                // The list is cached before the refresh starts, so the keyword has an entry even
                // if the refresh fails.
                repository.configCache.put(keyword, configs);
                // The refresh uses ListCacheCallback, so the newer list replaces the cached one
                // without calling the caller a second time.
                repository.fetchImageConfigs(keyword, fileName, new ListCacheCallback(repository, keyword));
                callback.onConfigsLoaded(configs);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in reading or parsing the disk copy falls back to a network fetch
                // whose result, or null, reaches the caller.
                repository.fetchImageConfigs(keyword, fileName, new CacheFallbackCallback(repository, keyword, callback));
            }
        } else {
            // Without a disk copy the caller gets nothing until the network result arrives.
            repository.fetchImageConfigs(keyword, fileName, new CacheDownloadCallback(repository, keyword, callback));
        }
    }
}
