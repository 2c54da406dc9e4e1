/*
 * Applies the chosen HairItem to the activity on whichever thread runs this runnable, then posts a
 * HairEditHideLoadingRunnable to the UI thread.
 */
package app.haircut.edit;

import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditSelectRunnable implements Runnable {
    public final HairEditPanelCallback panelCallback;
    public final HairItem item;

    @Override // java.lang.Runnable
    public final void run() {
        HairItem hairItem = this.item;
        HairEditActivity hairEditActivity = panelCallback.activity;
        hairEditActivity.applyHairItem(hairItem);
        // The hide is posted only after applyHairItem returns, so loading stays shown while the
        // item is applied.
        panelCallback.activity.runOnUiThread(new HairEditHideLoadingRunnable(panelCallback));
    }

    public HairEditSelectRunnable(HairEditPanelCallback hairEditPanelCallback, HairItem hairItem) {
        this.panelCallback = hairEditPanelCallback;
        this.item = hairItem;
    }
}
