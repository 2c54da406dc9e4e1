/*
 * Holds a category view and, when run, calls h on that view's refresh layout through its
 * categoryBinding.
 */
package app.home.view;

public final class CategoryRefreshTask implements Runnable {
    public final RenmeTiaCategoryView categoryView;

    public CategoryRefreshTask(final RenmeTiaCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public final void run() {
        this.categoryView.categoryBinding.refreshLayout.h();
    }
}
