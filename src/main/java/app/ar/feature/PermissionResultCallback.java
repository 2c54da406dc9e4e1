/*
 * Reacts to the result of a permission request made from ArEditActivity. When the permission is
 * granted, it selects the toggle button and sets toggleOn. When it is refused, it shows a
 * ConfirmDialog3 with the permission_tip1 message and two buttons. The negative button only closes
 * the dialog. The positive button opens this app's details page in the system settings, where the
 * user can change permissions.
 */
package app.ar.feature;

import android.content.Intent;
import android.net.Uri;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;

import common.helper.BitmapToRawWriter;

public class PermissionResultCallback implements PermissionHelper.PermissionCallback {

    public final ArEditActivity activity;

    public PermissionResultCallback(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            // The button's selected state and the activity's toggleOn flag are set together, so
            // that the view and the flag agree.
            activity.binding.toggleButton.setSelected(true);
            activity.toggleOn = true;
        } else {
            //没有同意权限,提示
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setMessage(activity.getString(R.string.permission_tip1));
            // This inline listener only dismisses the dialog.
            dialog.setNegativeButton(activity.getString(R.string.dialog_no), new ConfirmDialog3.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog3 confirmDialog, int which) {
                    confirmDialog.dismiss();
                }
            });

            dialog.setPositiveButton(activity.getString(R.string.permission_button2), new ConfirmDialog3.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog3 confirmDialog, int which) {
                    // The action names the system's application details settings screen. The
                    // package URI built from getPackageName below points that screen at this app.
                    Intent intent = BitmapToRawWriter.createIntent(confirmDialog, "android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            });

            dialog.show();
        }
    }
}
