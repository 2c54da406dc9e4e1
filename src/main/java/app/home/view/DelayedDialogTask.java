/*
 * Shows a loading dialog on the home tab context of HistoryCountListenerAdapter after a delay, and
 * sets a LoadingDialogListener built from the same owner as its dismiss listener. As a Runnable,
 * it reads the owner's context only when it runs.
 */
package app.home.view;

import com.calvinia.cartoon.R;

import java.util.Objects;

import app.dialog.LoadingDialog3;

public final class DelayedDialogTask implements Runnable {
    public final HistoryCountListenerAdapter owner;

    public DelayedDialogTask(HistoryCountListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        LoadingDialog3 loading2 = new LoadingDialog3(owner.homeTab.context);
        loading2.message = owner.homeTab.context.getString(R.string.loading);
        loading2.dismissListener = new LoadingDialogListener(owner);
        loading2.showWithDelay(1000L);
    }
}
