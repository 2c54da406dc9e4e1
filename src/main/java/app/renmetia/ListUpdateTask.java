/*
 * Replaces the popular list in the presenter's activity with the given list, hides the third tab's
 * empty view and redraws the whole adapter.
 */
package app.renmetia;

import android.view.View;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final FaceMixSaveCallback presenter;
    public final List list;

    public ListUpdateTask(FaceMixSaveCallback faceMixSaveCallback, List list) {
        this.presenter = faceMixSaveCallback;
        this.list = list;
    }

    @Override
    public final void run() {
        presenter.activity.thirdTabView.categoryBinding.emptyView.setVisibility(View.INVISIBLE);
        presenter.activity.popularAdapter.setDataList(list);
        presenter.activity.popularAdapter.notifyDataSetChanged();
    }
}
