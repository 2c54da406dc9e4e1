/*
 * Updates the repository's cached config list for a keyword when a background refresh finishes,
 * without telling any caller; CelebsConfigLoader uses it after it has already served the disk
 * copy.
 */
package app.album.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.List;

public final class ListCacheCallback implements CelebsRepository.ConfigsCallback {
    public final CelebsRepository repository;
    public final String keyword;

    public ListCacheCallback(CelebsRepository repository, String keyword) {
        this.repository = repository;
        this.keyword = keyword;
    }

    @Override
    public void onConfigsLoaded(List<CelebsImageConfig> configs) {
        // A null result from a failed refresh keeps the list already cached.
        if (configs != null) {
            repository.configCache.put(keyword, configs);
        }
    }
}
