/*
 * Clears the stored search history, then posts a RefreshDataRunnable to the main thread so the
 * history list is redrawn from the cleared data.
 */
package app.renmetia;

import app.util.ThreadUtil;
import d.m.a.o.j.renmetia.RenmeTiaManager;

public final class RefreshWorksRunnable implements Runnable {
    public final MixAlbumConfirmListener owner;

    @Override
    public final void run() {
        RenmeTiaManager.getInstance().clearSearchHistory();
        ThreadUtil.runDelayedOnMain(new RefreshDataRunnable(owner), 0L);
    }

    public RefreshWorksRunnable(MixAlbumConfirmListener listener) {
        this.owner = listener;
    }
}
