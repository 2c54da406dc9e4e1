/*
 * Main-thread follow-up to a failed background download. It redraws the item only if the adapter
 * callback still holds this same item object, and it shows a failure toast in every case.
 */
package cartoon.editserve.listener.background;

import app.util.ToastUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;

import lightcone.com.pack.bean.bgres.BgResItem;

public final class FailedDownloadRunnable implements Runnable {
    public final BackgroundDownloadCallback listener;
    public final BgResItem bgItem;

    @Override
    public final void run() {
        EditServerBackgroundAdapter.ItemCallback callback = listener.callback;
        if (callback.bgItem == bgItem) {
            callback.updateItem(bgItem);
        }
        ToastUtil.showToast(R.string.download_fail);
    }

    public FailedDownloadRunnable(BackgroundDownloadCallback listener, BgResItem bgItem) {
        this.listener = listener;
        this.bgItem = bgItem;
    }
}
