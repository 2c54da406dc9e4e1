/*
 * Moves the activity's current image config to the front of the repository's recent list, dropping
 * earlier entries with the same uid and keeping at most 20. It then queues RecentCelebsSaver to
 * write the list to disk.
 */
package app.album.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecentCelebsUpdater implements Runnable {
    public final CelebsDetailActivity activity;

    public RecentCelebsUpdater(CelebsDetailActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        CelebsRepository repository = CelebsRepository.INSTANCE;
        CelebsImageConfig config = activity.imageConfig;
        // Same lock as RecentCelebsSaver, so a save never serializes a half-updated list.
        synchronized (repository) {
            if (config != null) {
                if (repository.recentConfigs == null) repository.recentConfigs = new ArrayList<>();
                // Removes every entry whose uid matches, so the config appears only once after the
                // insert.
                Iterator<CelebsImageConfig> iterator = repository.recentConfigs.iterator();
                while (iterator.hasNext()) if (iterator.next().uid.equals(config.uid)) iterator.remove();
                // For example, a 20-entry list that already holds this uid drops to 19 and returns
                // to 20; a new uid grows it to 21, and the last entry is dropped.
                repository.recentConfigs.add(0, config);
                while (repository.recentConfigs.size() > 20) repository.recentConfigs.remove(repository.recentConfigs.size() - 1);
                // The save runs later on the executor; it waits for this lock to be released.
                ThreadUtil.executor.execute(new RecentCelebsSaver(repository));
            }
        }
    }
}
