/*
 * Closes the loading dialog after a save attempt. On success it starts SaveResultImageTask on
 * ThreadUtil.executor; otherwise it shows a DelayedAction for 1000 ms. Either way the activity is
 * marked saveFinished.
 */
package app.renmetia;

import app.dialog.DelayedAction;
import app.dialog.LoadingDialog2;
import app.util.ThreadUtil;

import java.util.Objects;

public final class ShowSaveResultTask implements Runnable {
    public final BreederResultCallback host;
    public final LoadingDialog2 dialog;
    public final Boolean success;

    public ShowSaveResultTask(BreederResultCallback host, LoadingDialog2 dialog, Boolean success) {
        this.host = host;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(host);
        dialog.dismiss();
        // success is a boxed Boolean, so a null value throws on unboxing here.
        if (success) {
            SaveResultImageTask task = new SaveResultImageTask(host);
            ThreadUtil.executor.execute(task);
        } else {
            new DelayedAction(host.activity).show(1000L);
        }
        host.activity.saveFinished = true;
    }
}
