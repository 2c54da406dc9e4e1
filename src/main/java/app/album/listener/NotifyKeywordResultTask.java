/*
 * Runs on the main thread after the keyword configs are applied. It switches the adapter to tab 1
 * through the tab listener, sets the adapter state to 2, logs a result event, and reports the
 * keyword and its position to the keyword click listener. Either listener may be null; a null one
 * is skipped while the other steps still run.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.manager.StatsLogger;

public final class NotifyKeywordResultTask implements Runnable {
    public final AlbumPhotoAdapter.KeywordCallback listener;
    public final int position;
    public final CelebsKeyword keyword;

    public NotifyKeywordResultTask(AlbumPhotoAdapter.KeywordCallback keywordCallback, int position, CelebsKeyword celebsKeyword) {
        this.listener = keywordCallback;
        this.position = position;
        this.keyword = celebsKeyword;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CelebsKeyword celebsKeyword = this.keyword;
        AlbumPhotoAdapter.OnTabChangeListener onTabChangeListener = listener.adapter.tabListener();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(1);
        }
        // The state is set after the tab change and before the item listener is called, so that
        // listener already sees state 2.
        listener.adapter.setState(2);
        StatsLogger.logToonHubEvent("导入页_名人_展示结果", "1.8");
        BaseAdapter.OnItemClickListener<CelebsKeyword> onItemClickListener = listener.adapter.keywordListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, celebsKeyword);
        }
    }
}
