/*
 * Shows a message dialog saying the search found nothing, built on the context of the page reached
 * through SearchPageCallback. Because it is a Runnable, it can be posted, and it reads that
 * context only when it runs.
 */
package app.home.view;

import com.calvinia.cartoon.R;

import java.util.Objects;

import app.dialog.MessageDialog;

public final class ShowMessageDialogTask implements Runnable {
    public final SearchPageCallback owner;

    public ShowMessageDialogTask(SearchPageCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        MessageDialog msg = new MessageDialog(owner.host.page.context);
        msg.message = owner.host.page.context.getString(R.string.empty_search_results);
        msg.show();
    }
}
