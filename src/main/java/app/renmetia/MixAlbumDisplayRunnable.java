/*
 * Shows the works list on the face-mix album screen. An empty list reveals the empty view with its
 * message. Otherwise the empty view is hidden and the works adapter gets a copy of the list.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MixAlbumDisplayRunnable implements Runnable {

    public final FaceMixAlbumActivity activity;
    public final List list;

    public MixAlbumDisplayRunnable(FaceMixAlbumActivity faceMixAlbumActivity, List list) {
        this.activity = faceMixAlbumActivity;
        this.list = list;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (list.size() == 0) {
            activity.workBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            activity.workBinding.emptyLayout.emptyText.setText(activity.getString(R.string.empty_message6));
        } else {
            // INVISIBLE keeps the empty view's space in the layout, unlike GONE.
            activity.workBinding.emptyLayout.emptyView.setVisibility(View.INVISIBLE);
            activity.myWorksAdapter.setDataList(new ArrayList<>(list));
        }
        // Runs in both branches; for an empty list the adapter keeps the data it already held.
        activity.myWorksAdapter.notifyDataSetChanged();
    }
}
