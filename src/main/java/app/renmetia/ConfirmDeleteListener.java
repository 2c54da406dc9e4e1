/*
 * Handles the delete button of the missing-file dialog. It dismisses the dialog and asks
 * AnimateProjectLoader to load the project at the stored path.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import animate.template.AnimateProjectLoader;

import java.util.Objects;

public final class ConfirmDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphProjectCallback holder;
    public final String filePath;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        String path = filePath;
        Objects.requireNonNull(faceMorphProjectCallback);
        confirmDialog.dismiss();
        // Passing the same holder routes this load's outcome back to the FaceMorphProjectCallback
        // that raised the dialog.
        AnimateProjectLoader.instance.loadProject(path, faceMorphProjectCallback);
    }

    public ConfirmDeleteListener(FaceMorphProjectCallback holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }
}
