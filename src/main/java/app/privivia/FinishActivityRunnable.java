/*
 * When run, dismisses the activity's loading dialog and then finishes the activity held by the
 * callback.
 */
package app.privivia;

public final class FinishActivityRunnable implements Runnable {
    public final PriviViaCallback2 holder;

    public FinishActivityRunnable(PriviViaCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.dismissLoading();
        holder.activity.finish();
    }
}
