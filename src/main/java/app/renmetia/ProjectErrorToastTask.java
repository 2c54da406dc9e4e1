/*
 * Runnable that shows a LoadingDialog3 with the saved message on the callback's activity for 1000
 * ms.
 */
package app.renmetia;

import app.dialog.LoadingDialog3;
import com.calvinia.cartoon.R;

public final class ProjectErrorToastTask implements Runnable {

    public final BreederResultCallback holder;

    public ProjectErrorToastTask(BreederResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        LoadingDialog3 dialog = new LoadingDialog3(holder.activity);
        dialog.message = holder.activity.getString(R.string.saved);
        dialog.showFor(1000L);
    }
}
