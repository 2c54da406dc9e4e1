/*
 * Handles cancelling a loading dialog by asking whether to keep waiting. It builds a choice dialog
 * and stores it in the view's choiceDialog field so the view can reach it later. The left button
 * continues through ContinueClickListener with the captured runnable, and the right button uses
 * the shared dismiss listener.
 */
package app.home.view;

import app.dialog.ChoiceDialog;
import app.dialog.LoadingDialog;
import com.calvinia.cartoon.R;

public final class CancelDialogListener implements LoadingDialog.CancelListener {
    public final HomeProjectsView bannerView;
    public final Runnable runnable;

    @Override
    public final void onCancel() {
        (bannerView.choiceDialog = new ChoiceDialog(bannerView.context)).setMessage(bannerView.context.getString(R.string.home_cancel_loading_message));
        bannerView.choiceDialog.setLeftButton(bannerView.context.getString(R.string.dlg_continue), new ContinueClickListener(bannerView, runnable));
        bannerView.choiceDialog.setRightButton(bannerView.context.getString(R.string.cancel), DismissClickListener.INSTANCE);
        bannerView.choiceDialog.show();
    }

    public CancelDialogListener(HomeProjectsView magicStorageFragment, Runnable runnable) {
        this.bannerView = magicStorageFragment;
        this.runnable = runnable;
    }
}
