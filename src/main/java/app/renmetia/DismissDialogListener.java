/*
 * Closes the confirm dialog on click, whichever button was pressed. The activity passed to the
 * constructor is not kept.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.dialog.ConfirmDialog3;

public class DismissDialogListener implements ConfirmDialog3.DialogClickListener {
    public DismissDialogListener(RenmeTiaResultActivity renmeTiaResultActivity) {
    }

    @Override
    public void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
