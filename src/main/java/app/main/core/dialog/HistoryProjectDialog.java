/*
 * Builds a confirm dialog with three left-side options for a saved project. Each option dismisses
 * the dialog, then calls the matching Callback method with this dialog if callback is set. Every
 * Callback method defaults to doing nothing, so a handler overrides only the actions it needs.
 */
package app.main.core.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog;

/**
 * 历史工程操作：编辑 / 保存 / 删除。
 * Choosing closes the dialog, then tells callback.
 */
public class HistoryProjectDialog extends ConfirmDialog {

    /** All optional; an action nobody handles only closes the dialog. */
    public interface Callback {
        default void onEdit(HistoryProjectDialog dialog) {
        }

        default void onSave(HistoryProjectDialog dialog) {
        }

        default void onDelete(HistoryProjectDialog dialog) {
        }
    }

    /**
     * Read when an option is tapped, so it may be set any time after construction.
     */
    public Callback callback;

    public HistoryProjectDialog(Context context) {
        super(context);
        buttonMode = BUTTONS_LEFT_ONLY;
        // Options appear in the order they are added: edit, save, delete.
        addOption(context.getString(R.string.dlg_project_edit), v -> {
            dismiss();
            if (callback != null) {
                callback.onEdit(this);
            }
        });
        addOption(context.getString(R.string.dlg_project_save), v -> {
            dismiss();
            if (callback != null) {
                callback.onSave(this);
            }
        });
        addOption(context.getString(R.string.dlg_project_delete), v -> {
            dismiss();
            if (callback != null) {
                callback.onDelete(this);
            }
        });
    }
}
