/*
 * Action callback that forwards onAction to the edit activity's static runAutoEdit, passing along
 * the stored activity, so it needs no other state.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import lib.kit.core.event.ActionCallback;

public class EditAutoRunListener implements ActionCallback {

    public final RenmeTiaEditActivity activity;

    public EditAutoRunListener(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        RenmeTiaEditActivity.runAutoEdit(activity);
    }
}
