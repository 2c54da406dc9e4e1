/*
 * Hides the loading view, then points the activity's works adapter at the given list and refreshes
 * it. It touches views, so it has to run on the main thread.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.List;

public final class FaceMixAlbumListUpdater implements Runnable {
    public final FaceMixAlbumActivity.WorksCallback worksCallback;
    public final List list;

    public FaceMixAlbumListUpdater(FaceMixAlbumActivity.WorksCallback worksCallback, List list) {
        this.worksCallback = worksCallback;
        this.list = list;
    }

    @Override
    public final void run() {
        worksCallback.activity.binding.loadingLayout.loadingView.setVisibility(View.INVISIBLE);
        // The list is handed over as is, and notifyDataSetChanged then redraws every item, because
        // no finer change is reported.
        worksCallback.activity.worksAdapter.setDataList(list);
        worksCallback.activity.worksAdapter.notifyDataSetChanged();
    }
}
