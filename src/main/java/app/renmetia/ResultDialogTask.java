package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.MessageDialog;

/**
 * Tells the user the search failed, using the search callback's activity as the dialog owner.
 */
public final class ResultDialogTask implements Runnable {

    public final FaceMixAlbumActivity.WorksSearchCallback callback;

    public ResultDialogTask(FaceMixAlbumActivity.WorksSearchCallback errorCallback) {
        this.callback = errorCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        FaceMixAlbumActivity.WorksSearchCallback searchHelper = this.callback.helper;
        MessageDialog messageDialog = new MessageDialog(searchHelper.activity);
        messageDialog.message = searchHelper.activity.getString(R.string.renmetia_load_failed);
        messageDialog.show();
    }
}
