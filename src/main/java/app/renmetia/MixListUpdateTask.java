/*
 * Refreshes the second album tab's mix works from the given list, switches the empty view on or
 * off, and then redraws the adapter.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MixListUpdateTask implements Runnable {
    public final FaceMixAlbumActivity activity;
    public final List list;

    public MixListUpdateTask(FaceMixAlbumActivity faceMixAlbumActivity, List list) {
        this.activity = faceMixAlbumActivity;
        this.list = list;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // An empty list clears the adapter's data and shows the empty view.
        if (list.size() == 0) {
            activity.secondTabView.categoryBinding.emptyView.setVisibility(View.VISIBLE);
            activity.secondTabView.categoryBinding.emptyText.setText(activity.getString(R.string.nothing_here));
            activity.mixWorksAdapter.setDataList(new ArrayList<>());
        } else {
            activity.secondTabView.categoryBinding.emptyView.setVisibility(View.INVISIBLE);
            // The adapter gets its own copy of the list, so later changes to the passed list do
            // not reach it until the next update.
            activity.mixWorksAdapter.setDataList(new ArrayList<>(list));
        }
        // This runs after both branches, so the view always matches the data that was just set.
        activity.mixWorksAdapter.notifyDataSetChanged();
    }
}
