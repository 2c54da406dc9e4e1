package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class KeywordSelectListener implements BaseAdapter.OnItemClickListener {

    public final DoubleAlbumActivity activity;

    public KeywordSelectListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object data) {
        CelebsKeyword selectedKeyword = (CelebsKeyword) data;
        // The chosen keyword is applied as the filter before reloading, so the album reloads
        // filtered by that keyword.
        activity.setKeywordFilter(selectedKeyword);
        activity.reloadAlbum();
    }
}
