package app.home.view;

import android.view.View;

import java.util.List;

public final class UpdateListTask implements Runnable {
    public final FBWorkUploadCallback owner;
    public final List items;

    public UpdateListTask(FBWorkUploadCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // The placeholder is hidden but keeps its space. The grid then shows
        // the new list.
        owner.page.gridBinding.emptyLayout.container.setVisibility(View.INVISIBLE);
        owner.page.gridAdapter.setDataList(items);
        owner.page.gridAdapter.notifyDataSetChanged();
    }
}
