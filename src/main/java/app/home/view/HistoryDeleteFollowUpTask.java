/*
 * Second step after a history deletion. It is posted a second after the confirm listener, shows a
 * loading dialog after a further delay, and hands the same HistoryDeleteHolder to a
 * SelectionChangeListener set as that dialog's dismiss listener.
 */
package app.home.view;

import com.calvinia.cartoon.R;

import java.util.Objects;

import app.dialog.LoadingDialog3;

public final class HistoryDeleteFollowUpTask implements Runnable {
    public final HistoryDeleteHolder owner;

    public HistoryDeleteFollowUpTask(HistoryDeleteHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        LoadingDialog3 loading = new LoadingDialog3(owner.projects.context);
        loading.message = owner.projects.context.getString(R.string.loading);
        loading.dismissListener = new SelectionChangeListener(owner);
        loading.showWithDelay(1000L);
    }
}
