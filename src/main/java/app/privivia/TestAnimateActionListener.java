/*
 * When the dialog action fires, runs an ExportRunnable for the test activity on ThreadUtil's
 * shared executor instead of the calling thread; the dialog argument is not used.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import app.dialog.ActionDialog;
import app.util.ThreadUtil;

public final class TestAnimateActionListener implements ActionDialog.ActionListener {
    public final TestPriviViaActivity activity;

    public TestAnimateActionListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(ActionDialog dialog) {
        ExportRunnable exportRunnable = new ExportRunnable(activity);
        ThreadUtil.executor.execute(exportRunnable);
    }
}
