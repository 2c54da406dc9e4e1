/*
 * Handles the cartoon result for the upload screen. On code 1 the object is taken as the result
 * url, taskState becomes 3 and refreshTask runs; any other code shows status 5.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import lightcone.com.pack.bean.CartoonCallback;

public final class UploadResultCallback2 implements CartoonCallback {

    public final CyvaVoUploadActivity activity;

    public UploadResultCallback2(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onCallback(Object o, int code) {
        String url = (String) o;
        if (code == 1) {
            ABServerTask task = activity.task;
            task.taskState = 3;
            task.resultUrl = url;
            activity.refreshTask();
        } else {
            activity.showStatus(5);
        }
    }
}
