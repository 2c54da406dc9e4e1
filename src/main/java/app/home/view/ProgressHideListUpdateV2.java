/*
 * Does the same as ProgressHideListUpdate, but reaches the page through a FBWorkSyncCallback: it
 * hides the list loading view, sets the items and refreshes the adapter.
 */
package app.home.view;

import android.view.View;

import java.util.List;

public final class ProgressHideListUpdateV2 implements Runnable {
    public final FBWorkSyncCallback holder;

    public final List items;

    public ProgressHideListUpdateV2(final FBWorkSyncCallback fbWorkSyncCallback, final List list) {
        this.holder = fbWorkSyncCallback;
        this.items = list;
    }

    @Override
    public final void run() {
        holder.page.listSection.binding.loadingView.setVisibility(View.INVISIBLE);
        this.holder.page.listAdapter.setDataList(items);
        this.holder.page.listAdapter.notifyDataSetChanged();
    }
}
