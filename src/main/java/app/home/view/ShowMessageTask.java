/*
 * Shows a message dialog with the saved string, using the upload callback's page context, but only
 * when showToast is true. A false flag makes the task do nothing.
 */
package app.home.view;

import app.dialog.MessageDialog;

import com.calvinia.cartoon.R;

public final class ShowMessageTask implements Runnable {
    public final FBWorkUploadCallback owner;
    public final boolean showToast;

    public ShowMessageTask(FBWorkUploadCallback owner, boolean showToast) {
        this.owner = owner;
        this.showToast = showToast;
    }

    @Override
    public final void run() {
        if (showToast) {
            MessageDialog dialog = new MessageDialog(owner.page.context);
            dialog.message = owner.page.context.getString(R.string.saved);
            dialog.show();
        }
    }
}
