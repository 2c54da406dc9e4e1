/*
 * Posted to the UI thread by SaveResultCallback, where it calls dismissLoading on that callback's
 * activity.
 */
package app.ar.feature;

public class SaveCallbackTask implements Runnable {

    public final SaveResultCallback callback;

    public SaveCallbackTask(SaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
    }
}
