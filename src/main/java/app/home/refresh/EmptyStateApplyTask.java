/*
 * Shows the toon page's empty view when the delivered list is empty and hides it when the list has
 * elements. Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space.
 */
package app.home.refresh;

import android.view.View;

import java.util.List;

public final class EmptyStateApplyTask implements Runnable {
    public final EmptyStateCallback callback;
    public final List items;

    public EmptyStateApplyTask(EmptyStateCallback emptyStateCallback, List list) {
        this.callback = emptyStateCallback;
        this.items = list;
    }

    @Override
    public final void run() {
        if (items.size() > 0) {
            callback.activity.toonPage.pageBinding.emptyLayout.emptyView.setVisibility(View.INVISIBLE);
        } else {
            callback.activity.toonPage.pageBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
