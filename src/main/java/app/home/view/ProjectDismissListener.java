/*
 * Closes a ConfirmDialog2 for RenmeTiaPage when it is dismissed, then runs DismissRunnable, bound
 * to this listener, on ThreadUtil's executor.
 */
package app.home.view;

import app.dialog.ConfirmDialog2;
import app.util.ThreadUtil;

public class ProjectDismissListener implements ConfirmDialog2.ConfirmDialogListener {

    public final RenmeTiaPage host;

    public ProjectDismissListener(RenmeTiaPage host) {
        this.host = host;
    }

    @Override
    public void onDismiss(ConfirmDialog2 dialog) {
        dialog.dismiss();
        DismissRunnable dismissRunnable = new DismissRunnable(this);
        ThreadUtil.executor.execute(dismissRunnable);
    }
}
