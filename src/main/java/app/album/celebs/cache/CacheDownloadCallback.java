/*
 * Wraps a caller's ConfigsCallback for the case where no config file for the keyword exists on
 * disk, as CelebsConfigLoader uses it. It stores any non-null list downloaded for the keyword in
 * the repository's configCache, then passes the same result on to the caller.
 */
package app.album.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.List;

public final class CacheDownloadCallback implements CelebsRepository.ConfigsCallback {
    public final CelebsRepository repository;
    public final String keyword;
    public final CelebsRepository.ConfigsCallback callback;

    /**
     * The repository supplies the shared cache, the keyword is the cache key, and the callback
     * receives every result, including null.
     */
    public CacheDownloadCallback(CelebsRepository repository, String keyword, CelebsRepository.ConfigsCallback callback) {
        this.repository = repository;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void onConfigsLoaded(List<CelebsImageConfig> configs) {
        // A null result means the fetch or its parsing failed; nothing is cached then, but the
        // caller is still told so it can react to the failure.
        if (configs != null) {
            repository.configCache.put(keyword, configs);
        }
        callback.onConfigsLoaded(configs);
    }
}
