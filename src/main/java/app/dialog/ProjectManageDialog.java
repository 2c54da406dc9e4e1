package app.dialog;

import android.content.Context;

/**
 * Confirm dialog for managing projects; dismissListener is told whenever it closes.
 */
public class ProjectManageDialog extends ConfirmDialog {

    /** Also accepted where a LoadingDialog3 dismiss listener is expected. */
    public interface DismissListener extends LoadingDialog3.DismissListener {
    }

    public DismissListener dismissListener;

    public ProjectManageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onDismissed() {
        super.onDismissed();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
