/*
 * Removes a tapped celebrity config from the shared CelebsRepository's recent list, schedules a
 * background save of that list and then refreshes the holder's list.
 */
package app.album.listener;

import app.album.celebs.cache.CelebsRepository;
import app.album.celebs.cache.RecentCelebsSaver;
import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.Objects;

public final class CelebsDeleteListener implements BaseAdapter.OnItemClickListener {
    public final AlbumPhotoAdapter.CelebsHolder holder;

    @Override
    public final void onItemClick(int position, Object item) {
        CelebsImageConfig celebsImageConfig = (CelebsImageConfig) item;
        Objects.requireNonNull(holder);
        CelebsRepository celebsRepository = CelebsRepository.INSTANCE;
        // Locks on the repository singleton so this removal does not interleave with other code
        // that synchronizes on it around recentConfigs.
        synchronized (celebsRepository) {
            // A null item or a missing recent list skips both the removal and the save, but the
            // list below is still refreshed.
            if (celebsImageConfig != null && celebsRepository.recentConfigs != null) {
                celebsRepository.recentConfigs.remove(celebsImageConfig);
                // persist the updated recent list in the background
                RecentCelebsSaver recentCelebsSaver = new RecentCelebsSaver(celebsRepository);
                // The save runs on ThreadUtil's executor, so the click handler does not wait for
                // it.
                ThreadUtil.executor.execute(recentCelebsSaver);
            }
        }
        holder.refreshList();
    }

    public CelebsDeleteListener(AlbumPhotoAdapter.CelebsHolder celebsHolder) {
        this.holder = celebsHolder;
    }
}
