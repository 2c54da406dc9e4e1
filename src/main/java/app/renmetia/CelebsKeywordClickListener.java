/*
 * Handles a tap on a celebrity keyword by asking the album activity to show files. It passes null
 * rather than anything taken from the keyword.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CelebsKeywordClickListener implements BaseAdapter.OnItemClickListener {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void onItemClick(int position, Object item) {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = activity;
        // A non-CelebsKeyword item throws ClassCastException here, before showFiles runs.
        CelebsKeyword celebsKeyword = (CelebsKeyword) item;
        renmeTiaAlbumActivity.showFiles(null);
    }

    public CelebsKeywordClickListener(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }
}
