package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

import app.dialog.LeaveDialog;

/**
 * Leave in the leave dialog of the album guide page: closes the dialog and the page.
 */
public final class LeaveConfirmListener implements LeaveDialog.Listener {
    public final PersonalityToAlbumActivity activity;

    public LeaveConfirmListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(LeaveDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
