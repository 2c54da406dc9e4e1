package app.renmetia;

import com.calvinia.cartoon.R;

import app.dialog.MessageDialog;

/**
 * Tells the user the image was saved, using the helper's activity as the dialog owner.
 */
public final class ResultDialogTask implements Runnable {

    public final SearchHelper.ErrorCallback callback;

    public ResultDialogTask(SearchHelper.ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        SearchHelper searchHelper = this.callback.helper;
        MessageDialog messageDialog = new MessageDialog(searchHelper.activity);
        messageDialog.message = searchHelper.activity.getString(R.string.hint_saved);
        messageDialog.show();
    }
}
