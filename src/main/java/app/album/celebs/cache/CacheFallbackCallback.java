/*
 * Wraps a caller's ConfigsCallback for the case where a config file is on disk but could not be
 * read or parsed, as CelebsConfigLoader uses it. A non-null downloaded list is stored in
 * configCache under the keyword before the caller receives the result.
 */
package app.album.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.List;

public final class CacheFallbackCallback implements CelebsRepository.ConfigsCallback {
    public final CelebsRepository repository;
    public final String keyword;
    public final CelebsRepository.ConfigsCallback callback;

    /**
     * The same keyword is used as the cache key and passed on unchanged; the wrapped callback is
     * always called once per result.
     */
    public CacheFallbackCallback(CelebsRepository repository, String keyword, CelebsRepository.ConfigsCallback callback) {
        this.repository = repository;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void onConfigsLoaded(List<CelebsImageConfig> configs) {
        // Null marks a failed download or parse, so the cache is left as it was and only the
        // caller learns of it.
        if (configs != null) {
            repository.configCache.put(keyword, configs);
        }
        callback.onConfigsLoaded(configs);
    }
}
