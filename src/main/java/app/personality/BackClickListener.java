/*
 * Handles the back button. If PersonalityData reports the result as unlocked, the screen closes at
 * once; otherwise a LeaveDialog asks first, and LeaveConfirmListener handles its confirm.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

import app.dialog.LeaveDialog;

import java.util.Objects;

public final class BackClickListener implements View.OnClickListener {
    public final PersonalityToAlbumActivity activity;

    public BackClickListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*
         *监听返回按钮是否展示离开dialog
         * */
        Objects.requireNonNull(activity);
        // The flag is read from the shared singleton on every press, so a change made elsewhere
        // affects the next press.
        if (PersonalityData.getInstance().unlocked) {
            activity.finish();
        } else {
            LeaveDialog alertDialog = new LeaveDialog(activity);
            alertDialog.listener = new LeaveConfirmListener(activity);
            alertDialog.show();
        }
    }
}
