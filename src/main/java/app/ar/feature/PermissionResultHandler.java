/*
 * Handles the save page's permission result. On grant it runs onGranted directly. On denial it
 * shows a dialog whose negative button uses ArSaveDialogCallback and whose positive button opens
 * app settings through ArSaveOpenSettingsCallback.
 */
package app.ar.feature;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;

import java.util.Objects;

public class PermissionResultHandler implements PermissionHelper.PermissionCallback {
    public final ArSaveActivity activity;
    public final Runnable onGranted;

    public PermissionResultHandler(ArSaveActivity arSaveActivity, Runnable onGranted) {
        this.activity = arSaveActivity;
        this.onGranted = onGranted;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            // Returning here keeps the denial dialog from showing after a grant.
            onGranted.run();
            return;
        }
        Objects.requireNonNull(activity);
        final ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setMessage(activity.getString(R.string.ab_permission_tip));
        dialog.setNegativeButton(activity.getString(R.string.cancel), new ArSaveDialogCallback(activity));
        dialog.setPositiveButton(activity.getString(R.string.permission_go_settings), new ArSaveOpenSettingsCallback(activity));
        dialog.show();
    }
}
