/*
 * Finishes loading the first album tab. An empty list turns on the empty view with a nothing-here
 * text. In every case, the first tab's list is then set up with the works adapter and index 0.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;
import java.util.Objects;

public final class MixAlbumLoadedTask implements Runnable {
    public final FaceMixAlbumActivity activity;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public MixAlbumLoadedTask(FaceMixAlbumActivity faceMixAlbumActivity, List list, OffsetStaggeredGridLayoutManager offsetStaggeredGridLayoutManager) {
        this.activity = faceMixAlbumActivity;
        this.list = list;
        this.layoutManager = offsetStaggeredGridLayoutManager;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (list.size() == 0) {
            activity.firstTabView.categoryBinding.emptyView.setVisibility(View.VISIBLE);
            activity.firstTabView.categoryBinding.emptyText.setText(activity.getString(R.string.nothing_here));
        }
        activity.setupList(activity.myWorksAdapter, activity.firstTabView, 0);
    }
}
