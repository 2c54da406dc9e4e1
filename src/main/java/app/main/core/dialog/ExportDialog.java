/*
 * Builds a confirm dialog with a title and one left-side option. Tapping the option dismisses the
 * dialog first and then calls callback.onExport with this dialog. The call is skipped while
 * callback is null.
 */
package app.main.core.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog;

/**
 * 导出弹窗：导出 GIF。
 * Choosing closes the dialog, then tells callback.
 */
public class ExportDialog extends ConfirmDialog {

    public interface Callback {
        void onExport(ExportDialog dialog);
    }

    /**
     * Read when the option is tapped, not at construction, so it can be assigned after the
     * constructor returns.
     */
    public Callback callback;

    public ExportDialog(Context context) {
        super(context);
        title = context.getString(R.string.dlg_export_title);
        buttonMode = BUTTONS_LEFT_ONLY;
        addOption(context.getString(R.string.dlg_export_gif), v -> {
            dismiss();
            if (callback != null) {
                callback.onExport(this);
            }
        });
    }
}
