/*
 * Asks before leaving the upload screen. An AlertDialog's positive button dismisses it and
 * finishes the activity through DialogDismissFinishListener; its negative button only dismisses it
 * through DialogDismissListener.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.AlertDialog;

import java.util.Objects;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final EditPersonalityUploadActivity activity;

    public ConfirmExitClickListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*
         * 展示确认和取消任务的dialog
         * 确认：退出页面
         * 取消：关闭dialog
         * */
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        Objects.requireNonNull(editPersonalityUploadActivity);
        AlertDialog alertDialog = new AlertDialog(editPersonalityUploadActivity);
        alertDialog.setMessage(editPersonalityUploadActivity.getString(R.string.label_continue_with_avatar));
        // Choosing continue ends the screen only after the dialog has been dismissed, so no dialog
        // window is left attached to a finished activity.
        alertDialog.setPositiveButton(editPersonalityUploadActivity.getString(R.string.label_continue), new DialogDismissFinishListener(editPersonalityUploadActivity));
        alertDialog.setNegativeButton(editPersonalityUploadActivity.getString(R.string.label_cancel), new DialogDismissListener(editPersonalityUploadActivity));
        alertDialog.show();
    }
}
