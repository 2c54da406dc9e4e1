package app.renmetia;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class CancelResultListener implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphProjectCallback holder;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int i2) {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        Objects.requireNonNull(faceMorphProjectCallback);
        confirmDialog.dismiss();
        // 0 is Activity.RESULT_CANCELED, so the caller gets no project, unlike ResultFinishTask,
        // which returns one with RESULT_OK.
        faceMorphProjectCallback.activity.setResult(0);
        faceMorphProjectCallback.activity.finish();
    }

    public CancelResultListener(FaceMorphProjectCallback holder) {
        this.holder = holder;
    }
}
