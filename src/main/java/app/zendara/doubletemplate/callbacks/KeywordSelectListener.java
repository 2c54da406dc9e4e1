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
        // The filter is cleared before reloading, so the album reloads unfiltered whichever
        // keyword was chosen.
        activity.setKeywordFilter(null);
        activity.reloadAlbum();
    }
}
