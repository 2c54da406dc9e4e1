/*
 * Takes a Boolean save result and forwards it, together with the loading dialog, to a
 * ShowSaveResultTask. That task runs on the activity's UI thread, whatever thread calls back.
 */
package app.renmetia;

import android.app.Activity;

import app.ads.Callback;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.dialog.LoadingDialog2;

public class BreederResultCallback implements Callback {
    public final RenmeTiaResultActivity activity;
    public final LoadingDialog2 dialog;

    public BreederResultCallback(RenmeTiaResultActivity renmeTiaResultActivity, LoadingDialog2 dialog) {
        this.activity = renmeTiaResultActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCallback(Object result) {
        Activity host = this.activity;
        // The cast throws ClassCastException when the result is not a Boolean, and a null result
        // passes through unchanged.
        host.runOnUiThread(new ShowSaveResultTask(this, this.dialog, (Boolean) result));
    }
}
