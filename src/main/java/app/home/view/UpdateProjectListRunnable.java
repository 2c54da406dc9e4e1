package app.home.view;

import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Shows the recent works in the page's own list (as SetDataListTask does) on the main thread.
 */
public final class UpdateProjectListRunnable implements Runnable {
    public final RenmeTiaPage owner;
    public final List items;

    public UpdateProjectListRunnable(RenmeTiaPage owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        new SetDataListTask(owner, items, (OffsetStaggeredGridLayoutManager) owner.holder.binding.recyclerView.getLayoutManager()).run();
    }
}
