/*
 * When a celebrity keyword is picked, clears the activity's file items and then reloads the
 * celebrity content; the chosen keyword and the position are not passed on.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public final class KeywordSelectListener implements BaseAdapter.OnItemClickListener {
    public final AlbumActivity activity;

    @Override
    public final void onItemClick(int position, Object item) {
        CelebsKeyword celebsKeyword = (CelebsKeyword) item;
        activity.setFileItems(null);
        activity.reloadCelebs();
    }

    public KeywordSelectListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
