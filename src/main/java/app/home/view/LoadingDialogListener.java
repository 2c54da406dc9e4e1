/*
 * When the loading dialog is dismissed, this leaves multi-select on the home projects view. It
 * shows the empty layout only if the project manager has no history projects left, and hides it
 * otherwise.
 */
package app.home.view;

import android.view.View;

import app.dialog.LoadingDialog3;
import app.manager.ProjectManager;

public class LoadingDialogListener implements LoadingDialog3.DismissListener {
    public final HistoryCountListenerAdapter owner;

    public LoadingDialogListener(HistoryCountListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        this.owner.homeTab.exitMultiSelect();
        this.owner.homeTab.binding.emptyLayout.setVisibility(
                ProjectManager.getInstance().getHistoryProjects().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
