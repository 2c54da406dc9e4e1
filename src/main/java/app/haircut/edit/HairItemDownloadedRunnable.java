/*
 * Runs after a hair item finishes downloading. It applies the item only if the activity still has
 * it selected, then has the progress layout hidden via ThreadUtil.runDelayedOnMain.
 */
package app.haircut.edit;

import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.util.ThreadUtil;

public final class HairItemDownloadedRunnable implements Runnable {
    public final HairItemDownloadListener listener;
    public final HairItem item;

    @Override // java.lang.Runnable
    public final void run() {
        HairItem hairItem = this.item;
        HairEditActivity hairEditActivity = listener.panelCallback.activity;
        // Identity check: if another item was picked during the download, the finished one is not
        // applied, yet the progress is still hidden.
        if (hairEditActivity.selectedItem == hairItem) {
            hairEditActivity.applyHairItem(hairItem);
        }
        ThreadUtil.runDelayedOnMain(new HairEditHideProgressRunnable(listener), 0L);
    }

    public HairItemDownloadedRunnable(HairItemDownloadListener hairItemDownloadListener, HairItem hairItem) {
        this.listener = hairItemDownloadListener;
        this.item = hairItem;
    }
}
