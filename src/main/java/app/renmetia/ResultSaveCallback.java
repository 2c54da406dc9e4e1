/*
 * Handles the outcome of the image upload. On success it queues dialog handling on the UI thread
 * and stores both URLs on the activity. It then calls onImageUploaded unless finishedFlags[0] is
 * set. On error it only queues the dismissal. finishedFlags is a one-element array held by
 * reference, so a flag set by its owner is seen here.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.dialog.LoadingDialog;
import d.m.a.o.j.renmetia.RenmeTiaService;

public class ResultSaveCallback implements RenmeTiaService.UploadImageCallback {
    public final RenmeTiaResultActivity activity;
    public final LoadingDialog dialog;
    public final boolean[] finishedFlags;

    public ResultSaveCallback(RenmeTiaResultActivity activity, LoadingDialog dialog, boolean[] finishedFlags) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishedFlags = finishedFlags;
    }

    @Override // d.m.a.o.j.renmetia.RenmeTiaService.UploadImageCallback
    public void onUploaded(String originUrl, String resultUrl) {
        this.activity.runOnUiThread(new DismissOrFinishTask(this, this.dialog));
        activity.originUrl = originUrl;
        activity.resultUrl = resultUrl;
        if (!this.finishedFlags[0]) {
            activity.onImageUploaded();
        }
    }

    @Override // d.m.a.o.j.renmetia.RenmeTiaService.UploadImageCallback
    public void onError() {
        this.activity.runOnUiThread(new DismissDialogRunnable(this, this.dialog));
    }
}
