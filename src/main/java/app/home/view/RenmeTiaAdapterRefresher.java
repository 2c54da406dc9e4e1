/*
 * Redraws both the list and the grid adapter of the page reached through three host links from
 * PageRefreshCallback. It changes no data and only signals that each whole data set changed.
 */
package app.home.view;

public final class RenmeTiaAdapterRefresher implements Runnable {
    public final PageRefreshCallback owner;

    public RenmeTiaAdapterRefresher(PageRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.host.host.listAdapter.notifyDataSetChanged();
        owner.host.host.host.gridAdapter.notifyDataSetChanged();
    }
}
