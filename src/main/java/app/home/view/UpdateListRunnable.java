/*
 * Applies loaded items to the page's list: it hides the loading progress indicator, hands the list
 * to the adapter and requests a full rebind with notifyDataSetChanged.
 */
package app.home.view;

import android.view.View;

import java.util.List;

public final class UpdateListRunnable implements Runnable {
    public final RenmeTiaPage.ListCallback host;
    public final List items;

    public UpdateListRunnable(RenmeTiaPage.ListCallback host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void run() {
        host.page.loadingView.binding.progress.setVisibility(View.INVISIBLE);
        // The adapter takes the list as it is passed, and a full notify follows because no item
        // ranges are tracked here.
        host.page.adapter.setDataList(items);
        host.page.adapter.notifyDataSetChanged();
    }
}
