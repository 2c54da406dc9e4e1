/*
 * Does the same steps as the album updater, but on the activity's mix adapter: hide the loading
 * view, set the new list, then refresh the whole adapter. It touches views, so it must run on the
 * main thread.
 */
package app.renmetia;

import android.view.View;

import java.util.List;

public final class FaceMixListUpdater implements Runnable {
    public final FaceMixWorksCallback callback;
    public final List list;

    public FaceMixListUpdater(FaceMixWorksCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        callback.activity.binding.loadingLayout.loadingView.setVisibility(View.INVISIBLE);
        callback.activity.mixAdapter.setDataList(list);
        callback.activity.mixAdapter.notifyDataSetChanged();
    }
}
