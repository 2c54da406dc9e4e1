package app.home.view;

import app.dialog.MessageDialog;

public final class ShowDialogRunnable implements Runnable {
    public final RenmeTiaPage.ListCallback host;
    public final boolean show;

    public ShowDialogRunnable(RenmeTiaPage.ListCallback host, boolean show) {
        this.host = host;
        this.show = show;
    }

    @Override
    public final void run() {
        // The message dialog shows only when the flag is true.
        if (show) {
            MessageDialog dialog = new MessageDialog(host.page.context);
            dialog.title = host.page.context.getString(2131689525);
            dialog.show();
        }
    }
}
