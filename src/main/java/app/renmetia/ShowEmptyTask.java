/*
 * Swaps an empty list into the activity's works adapter through the listener's activity reference,
 * then shows the page's empty view with the nothing_here string.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.ArrayList;

/**
 * The last liked work was unliked: the liked tab empties and says so.
 */
public final class ShowEmptyTask implements Runnable {
    public final FaceMixAlbumActivity.LikeListener listener;

    public ShowEmptyTask(FaceMixAlbumActivity.LikeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FaceMixAlbumActivity activity = listener.activity;
        // The adapter gets a new empty list, and notifyDataSetChanged makes the grid redraw with
        // no items.
        activity.mixWorksAdapter.setDataList(new ArrayList<>());
        activity.mixWorksAdapter.notifyDataSetChanged();
        activity.mixWorksPage.emptyView.setVisibility(View.VISIBLE);
        activity.mixWorksPage.emptyText.setText(R.string.nothing_here);
    }
}
