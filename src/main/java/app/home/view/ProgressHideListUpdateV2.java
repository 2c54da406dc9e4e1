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
        final FBWorkSyncCallback h = this.holder;
        final List i = this.items;
        // Same steps as ProgressHideListUpdate, but the list section and adapter are read from the
        // FBWorkSyncCallback host.
        h.page.listSection.binding.loadingView.setVisibility(View.INVISIBLE);
        this.holder.page.listAdapter.setDataList(i);
        this.holder.page.listAdapter.notifyDataSetChanged();
    }
}
