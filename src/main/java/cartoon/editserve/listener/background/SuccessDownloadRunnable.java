/*
 * Main-thread follow-up to a finished background download. It redraws the item only when the
 * adapter callback still holds this exact item object, compared by reference, so a callback now
 * showing another item is left alone.
 */
package cartoon.editserve.listener.background;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;

import lightcone.com.pack.bean.bgres.BgResItem;

public final class SuccessDownloadRunnable implements Runnable {
    public final BackgroundDownloadCallback listener;
    public final BgResItem bgItem;

    @Override
    public final void run() {
        EditServerBackgroundAdapter.ItemCallback callback = listener.callback;
        if (callback.bgItem == bgItem) {
            callback.updateItem(bgItem);
        }
    }

    public SuccessDownloadRunnable(BackgroundDownloadCallback listener, BgResItem bgItem) {
        this.listener = listener;
        this.bgItem = bgItem;
    }
}
