/*
 * Runnable that hides the list section's loading view, replaces the list adapter's data with the
 * given items and then reports a full data-set change.
 */
package app.home.view;

import android.view.View;

import java.util.List;

public final class ProgressHideListUpdate implements Runnable {
    public final PageLoadHolder holder;

    public final List items;

    public ProgressHideListUpdate(final PageLoadHolder pageLoadHolder, final List list) {
        this.holder = pageLoadHolder;
        this.items = list;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the loading view's space in the layout, unlike GONE.
        holder.page.listSection.binding.loadingView.setVisibility(View.INVISIBLE);
        this.holder.page.listAdapter.setDataList(items);
        this.holder.page.listAdapter.notifyDataSetChanged();
    }
}
