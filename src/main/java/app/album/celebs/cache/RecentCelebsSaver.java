/*
 * Writes the recent configs as JSON to the path from getRecentDir; RecentCelebsUpdater queues it
 * on the shared executor after each change.
 */
package app.album.celebs.cache;

import app.util.FileUtils;
import com.alibaba.fastjson.JSON;

public final class RecentCelebsSaver implements Runnable {
    public final CelebsRepository repository;

    public RecentCelebsSaver(CelebsRepository repository) { this.repository = repository; }

    @Override
    public void run() {
        // Holding the repository lock means the list is not changed by RecentCelebsUpdater while
        // it is serialized.
        synchronized (repository) {
            if (repository.recentConfigs != null) {
                String json = JSON.toJSONString(repository.recentConfigs);
                FileUtils.writeFile(json, repository.getRecentDir().getPath());
            }
        }
    }
}
