/*
 * Receives the configs loaded for a celebs keyword and applies them only if the keyword's position
 * is still the adapter's loadingPosition. It stores the list as pendingConfigs and resets
 * loadingPosition. In celebs-panel mode it rebuilds the adapter's dataList and posts a
 * NotifyKeywordResultTask to the main thread; in any other mode it sets pendingState to 2 so the
 * result can be handled later.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;

import app.album.celebs.cache.CelebsRepository;
import app.util.ThreadUtil;

import java.util.List;
import java.util.Objects;

public final class KeywordConfigsCallback implements CelebsRepository.ConfigsCallback {
    public final AlbumPhotoAdapter.KeywordCallback callback;
    public final int position;
    public final CelebsKeyword keyword;

    public KeywordConfigsCallback(AlbumPhotoAdapter.KeywordCallback keywordCallback, int position, CelebsKeyword celebsKeyword) {
        this.callback = keywordCallback;
        this.position = position;
        this.keyword = celebsKeyword;
    }

    @Override // app.album.celebs.cache.CelebsRepository.ConfigsCallback
    public final void onConfigsLoaded(List list) {
        AlbumPhotoAdapter.KeywordCallback keywordCallback = this.callback;
        CelebsKeyword celebsKeyword = this.keyword;
        Objects.requireNonNull(keywordCallback);
        // A null or empty result leaves loadingPosition unchanged, so the adapter is still waiting
        // on this position.
        if (list == null || list.isEmpty()) {
            return;
        }
        AlbumPhotoAdapter albumPhotoAdapter = keywordCallback.adapter;
        // Ignore results for a keyword that is no longer being loaded
        if (position != albumPhotoAdapter.loadingPosition) {
            return;
        }
        albumPhotoAdapter.pendingConfigs = list;
        // -1 marks that no keyword is loading, so a second delivery for the same non-negative
        // position fails the check above and is ignored.
        albumPhotoAdapter.loadingPosition = -1;
        if (albumPhotoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
            albumPhotoAdapter.dataList = albumPhotoAdapter.buildDataList(list);
            ThreadUtil.runDelayedOnMain(new NotifyKeywordResultTask(keywordCallback, position, celebsKeyword), 0L);
            return;
        }
        albumPhotoAdapter.pendingState = 2;
    }
}
