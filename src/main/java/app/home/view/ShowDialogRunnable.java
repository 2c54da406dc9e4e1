/*
 * Shows a MessageDialog titled with the network-error string on the list callback's page context,
 * but only when the show flag given at construction is true; otherwise running it does nothing.
 */
package app.home.view;

import app.dialog.MessageDialog;
import com.calvinia.cartoon.R;

public final class ShowDialogRunnable implements Runnable {
    public final RenmeTiaPage.ListCallback host;
    public final boolean show;

    public ShowDialogRunnable(RenmeTiaPage.ListCallback host, boolean show) {
        this.host = host;
        this.show = show;
    }

    @Override
    public final void run() {
        if (show) {
            MessageDialog dialog = new MessageDialog(host.page.context);
            dialog.title = host.page.context.getString(R.string.home_network_error);
            dialog.show();
        }
    }
}
