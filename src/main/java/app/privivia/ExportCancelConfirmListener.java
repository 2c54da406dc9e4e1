/*
 * Stateless listener, shared through INSTANCE, for the confirm-cancel dialog shown during export
 * loading. It logs the event and dismisses the dialog. It does not touch the export itself.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class ExportCancelConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public static final ExportCancelConfirmListener INSTANCE = new ExportCancelConfirmListener();

    @Override
    public final void onClick(ConfirmDialog dialog, int toggle_is_checked) {
        final int requestCode = PriviViaActivity.requestCode;
        StatsLogger.logTemplateEvent("动态模板编辑页_保存loading弹窗_二次确认取消", "1.7");
        dialog.dismiss();
    }
}
