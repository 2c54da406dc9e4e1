/*
 * Stateless listener shared through the instance field; pressing any button of a ConfirmDialog3
 * only dismisses that dialog.
 */
package app.renmetia;

import app.dialog.ConfirmDialog3;

public final class DialogDismissListener implements ConfirmDialog3.DialogClickListener {

    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int button) {
        dialog.dismiss();
    }

}
