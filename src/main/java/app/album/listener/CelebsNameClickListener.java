/*
 * Steps the celebrity keyword panel to its next page of 20 keywords, resetting to page -1 past the
 * last page, then reloads the holder's keywords, notifies onPageChanged and logs a stats event.
 */
package app.album.listener;

import android.view.View;

import app.album.celebs.cache.CelebsRepository;
import app.manager.StatsLogger;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

public final class CelebsNameClickListener implements android.view.View.OnClickListener {
    public final AlbumPhotoAdapter.CelebsHolder holder;

    @Override
    public final void onClick(View view) {
        // With 3 pages, page 2 becomes 3 and the check below resets it to -1; a page already at -1
        // is not advanced.
        if (holder.outer.page >= 0) {
            holder.outer.page = holder.outer.page + 1;
        }
        // Uses the same page size of 20 as the fetch below, so the bound and the fetched page
        // agree.
        if (holder.outer.page >= CelebsRepository.INSTANCE.getPageCount(20)) {
            holder.outer.page = -1;
        }

        holder.outer.celebsList =
                CelebsRepository.INSTANCE.getKeywordsPage(holder.outer.page, 20);
        holder.reloadKeywords();
        if (holder.outer.onPageChanged != null) {
            holder.outer.onPageChanged.run();
        }
        StatsLogger.logEvent("导入页_名人_名字切换", "1.8");
    }

    public CelebsNameClickListener(AlbumPhotoAdapter.CelebsHolder celebsHolder) {
        this.holder = celebsHolder;
    }
}
