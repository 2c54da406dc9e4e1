package app.home.view;

import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Shows a loaded work list on the main thread: the popular list from FBWorkLoadCallback (as
 * RenmeTiaLoadTask does), or the favourite works of a page (as UpdateEmptyStateTask does).
 */
public final class ShowWorksTask implements Runnable {
    public final Runnable task;

    public ShowWorksTask(FBWorkLoadCallback owner, List items, OffsetStaggeredGridLayoutManager layoutManager) {
        this.task = new RenmeTiaLoadTask(owner, items, layoutManager);
    }

    public ShowWorksTask(RenmeTiaPage page, List items) {
        this.task = new UpdateEmptyStateTask(page, items);
    }

    @Override
    public void run() {
        task.run();
    }
}
