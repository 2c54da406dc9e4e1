/*
 * Chains permission requests for the AR filter view. If the result this callback receives is a
 * grant, it records audioPermissionGranted and asks for RECORD_AUDIO with a new PermissionHelper.
 * A refusal shows a dialog whose second button opens the app's system settings page. If onGranted
 * is non-null, it runs after the audio request is answered, whether audio was allowed or not.
 */
package app.home.view;

import common.helper.BitmapToRawWriter;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog3;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;

public class PermissionRequestCallback implements PermissionHelper.PermissionCallback {
    public final ArFilterView videoView;
    public final Runnable onGranted;

    public PermissionRequestCallback(ArFilterView videoView, Runnable onGranted) {
        this.videoView = videoView;
        this.onGranted = onGranted;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            videoView.audioPermissionGranted = true;
            // The new helper is stored on the activity in place of the one that delivered this
            // result, before requestPermissions is called on it.
            videoView.activity.permissionHelper = new PermissionHelper(videoView.activity, new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean result) {
                    // The first event is logged on every answer to the audio request, and the
                    // allow event only on a grant.
                    StatsLogger.logToonHubEvent("主页_vnn滤镜页_录音权限弹窗弹出", "2.5");
                    if (result) {
                        StatsLogger.logToonHubEvent("主页_vnn滤镜页_录音权限弹窗弹出_允许", "2.5");
                    }
                    // Runs even when audio is refused; only the first grant has set
                    // audioPermissionGranted.
                    if (onGranted != null) {
                        onGranted.run();
                    }
                }
            });
            videoView.activity.permissionHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        } else {
            ConfirmDialog3 dialog = new ConfirmDialog3(videoView.activity);
            dialog.setTitle(videoView.activity.getString(R.string.rationale_record_audio));
            // The OK button only closes the dialog, so the permission stays refused.
            dialog.setPositiveButton(videoView.activity.getString(R.string.ok), new ConfirmDialog3.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog3 dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(videoView.activity.getString(R.string.setting), new ConfirmDialog3.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog3 dialog, int which) {
                    // The action is the system's app-details settings action, and the package Uri
                    // makes it open this app's page. The dialog is not dismissed on this button.
                    Intent intent = BitmapToRawWriter.createIntent(dialog, "android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", videoView.activity.getPackageName(), null);
                    intent.setData(uri);
                    videoView.activity.startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}
