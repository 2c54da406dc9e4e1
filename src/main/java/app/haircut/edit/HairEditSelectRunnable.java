package app.haircut.edit;

import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditSelectRunnable implements Runnable {
    public final HairEditPanelCallback panelCallback;
    public final HairItem item;

    @Override // java.lang.Runnable
    public final void run() {
        HairEditPanelCallback hairEditPanelCallback = this.panelCallback;
        HairItem hairItem = this.item;
        HairEditActivity hairEditActivity = hairEditPanelCallback.activity;
        // Applies the item on the current thread first. Hiding the loading layout is then posted
        // to the UI thread, so it follows the apply.
        hairEditActivity.applyHairItem(hairItem);
        hairEditPanelCallback.activity.runOnUiThread(new HairEditHideLoadingRunnable(hairEditPanelCallback));
    }

    public HairEditSelectRunnable(HairEditPanelCallback hairEditPanelCallback, HairItem hairItem) {
        this.panelCallback = hairEditPanelCallback;
        this.item = hairItem;
    }
}
