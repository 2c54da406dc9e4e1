/*
 * Pairs a HairEditActivity with the ChoiceDialog it belongs to, as a listener for that dialog's
 * choices; both references are fixed at construction and exposed as public fields.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.dialog.ChoiceDialog;

public class HairEditActivityCallback2 implements ChoiceDialog.ChoiceDialogListener {
    public final HairEditActivity activity;
    public final ChoiceDialog helper;

    public HairEditActivityCallback2(final HairEditActivity activity, final ChoiceDialog helper) {
        this.activity = activity;
        this.helper = helper;
    }
}
