/*
 * Runnable that refreshes the list inside a category view, so the refresh can be posted or
 * scheduled instead of being called directly.
 */
package app.renmetia;

import app.home.view.RenmeTiaCategoryView;

public final class RefreshTask implements Runnable {

    public final RenmeTiaCategoryView categoryView;

    public RefreshTask(RenmeTiaCategoryView renmeTiaCategoryView) {
        this.categoryView = renmeTiaCategoryView;
    }

    @Override // java.lang.Runnable
    public void run() {
        categoryView.categoryBinding.list.refresh();
    }
}
