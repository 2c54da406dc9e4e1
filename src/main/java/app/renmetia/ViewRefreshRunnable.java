/*
 * Deferred task that asks the category view's tabs to refresh; it keeps only the
 * RenmeTiaCategoryView whose binding it uses.
 */
package app.renmetia;

import app.home.view.RenmeTiaCategoryView;

public final class ViewRefreshRunnable implements Runnable {
    public final RenmeTiaCategoryView owner;

    @Override
    public final void run() {
        this.owner.categoryBinding.tabs.refresh();
    }

    public ViewRefreshRunnable(RenmeTiaCategoryView renmeTiaCategoryView) {
        this.owner = renmeTiaCategoryView;
    }
}
