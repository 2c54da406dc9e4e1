/*
 * Shows a MessageDialog with the load-failed string, reaching the activity through the ErrorTask's
 * chain of enclosing references, this$2, this$1 and this$0.
 */
package app.home.view;

import app.dialog.MessageDialog;
import com.calvinia.cartoon.R;

public final class ShowDialogTask implements Runnable {
    public final RenmeTiaPage.LoadTask.LoadCallback.ErrorTask holder;

    public ShowDialogTask(RenmeTiaPage.LoadTask.LoadCallback.ErrorTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MessageDialog dialog = new MessageDialog(this.holder.this$2.this$1.this$0.activity);
        dialog.message = this.holder.this$2.this$1.this$0.activity.getString(R.string.renmetia_load_failed);
        dialog.show();
    }
}
