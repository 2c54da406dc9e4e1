/*
 * While the activity is alive, shows an alert, built from string resources, saying the project
 * file is missing. Its exit button cancels the activity through CancelResultListener, and its
 * delete button runs ConfirmDeleteListener with the stored name.
 */
package app.renmetia;

import com.calvinia.cartoon.R;

import app.dialog.AlertDialog;

public final class ShowDeleteDialogTask implements Runnable {
    public final FaceMorphProjectCallback holder;
    public final String name;

    @Override
    public final void run() {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        // A finishing or destroyed activity gets no dialog, and nothing else happens.
        if (!faceMorphProjectCallback.activity.isFinishing() && !faceMorphProjectCallback.activity.isDestroyed()) {
            AlertDialog alertDialog = new AlertDialog(faceMorphProjectCallback.activity);
            alertDialog.setTitle(faceMorphProjectCallback.activity.getString(R.string.workshop_file_missing));
            alertDialog.setMessage(faceMorphProjectCallback.activity.getString(R.string.work_item_delete_confirm));
            alertDialog.setNegativeButton(faceMorphProjectCallback.activity.getString(R.string.dlg_exit), new CancelResultListener(faceMorphProjectCallback));
            // This name is the path that ConfirmDeleteListener passes to AnimateProjectLoader.
            alertDialog.setPositiveButton(faceMorphProjectCallback.activity.getString(R.string.work_item_action_delete), new ConfirmDeleteListener(faceMorphProjectCallback, name));
            alertDialog.show();
        }
    }

    public ShowDeleteDialogTask(FaceMorphProjectCallback holder, String name) {
        this.holder = holder;
        this.name = name;
    }
}
