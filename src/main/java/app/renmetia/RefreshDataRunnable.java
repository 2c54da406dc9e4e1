/*
 * Reloads the search history from RenmeTiaManager and hands it to the history list of the activity
 * reached through the owning MixAlbumConfirmListener.
 */
package app.renmetia;

import d.m.a.o.j.renmetia.RenmeTiaManager;

import java.util.List;

public final class RefreshDataRunnable implements Runnable {
    public final MixAlbumConfirmListener owner;

    @Override
    public final void run() {
        List searchHistory = RenmeTiaManager.getInstance().getSearchHistory();
        this.owner.activity.mixBinding.content.historyList.setDataList(searchHistory);
    }

    public RefreshDataRunnable(MixAlbumConfirmListener listener) {
        this.owner = listener;
    }
}
