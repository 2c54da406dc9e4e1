/*
 * Wraps a single call to h on a category view's refresh layout in a Runnable, so the call can be
 * handed to code that runs tasks later.
 */
package app.home.view;

public final class CategoryRefreshRunnable implements Runnable {
    public final RenmeTiaCategoryView categoryView;

    public CategoryRefreshRunnable(final RenmeTiaCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public final void run() {
        this.categoryView.categoryBinding.refreshLayout.h();
    }
}
