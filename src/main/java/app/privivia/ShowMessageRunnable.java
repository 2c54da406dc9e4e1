/*
 * Reports a failed export: it shows the export-failed toast from resources and hides the editor's
 * save loading view.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.util.ToastUtil;

public final class ShowMessageRunnable implements Runnable {
    public final GifSaveCallback holder;

    public ShowMessageRunnable(GifSaveCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(holder.activity.getResources().getString(R.string.privivia_export_failed));
        PriviViaActivity.hideSaveLoading(holder.activity);
    }
}
