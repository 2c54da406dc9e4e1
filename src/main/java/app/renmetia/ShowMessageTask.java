/*
 * Shows a message dialog with the fm_mix_works_msg text over the callback's activity when show is
 * true, and does nothing otherwise. It creates a dialog, so it runs on the main thread.
 */
package app.renmetia;

import com.calvinia.cartoon.R;

import app.dialog.MessageDialog;

import java.util.Objects;

public final class ShowMessageTask implements Runnable {
    public final FaceMixWorksCallback host;
    public final boolean show;

    public ShowMessageTask(FaceMixWorksCallback host, boolean show) {
        this.host = host;
        this.show = show;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(host);
        if (show) {
            MessageDialog dialog = new MessageDialog(host.activity);
            dialog.message = host.activity.getString(R.string.fm_mix_works_msg);
            dialog.show();
        }
    }
}
