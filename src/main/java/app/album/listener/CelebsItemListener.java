/*
 * Implements CelebsListView.OnItemListener and only stores the given KeywordCallback; it declares
 * no methods of its own.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.view.CelebsListView;

public final class CelebsItemListener implements CelebsListView.OnItemListener {
    public final AlbumPhotoAdapter.KeywordCallback listener;

    public CelebsItemListener(AlbumPhotoAdapter.KeywordCallback keywordCallback) {
        this.listener = keywordCallback;
    }
}
