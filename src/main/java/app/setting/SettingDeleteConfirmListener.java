/*
 * Handles a confirmed deletion of the user's server files. Without a network it only shows a
 * toast. Otherwise it takes the server file list, calls clearFile and deletes each file on the
 * shared executor. It then shows a deleting dialog with a 5100 argument and posts the Deleted
 * dialog 5000 ms later. Finally it resets the deletePhotos preference and hides the delete row.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.setting.SettingActivity;
import com.calvinia.cartoon.server.ServerFileManager;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.prefs.PrefsManager;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import java.util.ArrayList;

public final class SettingDeleteConfirmListener implements ConfirmDialog.Listener {
    public final SettingActivity activity;

    public SettingDeleteConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // app.dialog.ConfirmDialog.Listener
    public final void onClick(ConfirmDialog confirmDialog) {
        if (!ImageUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(R.string.network_unavailable);
        } else {
            StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u5220\u9664\u4e0a\u4f20\u7167\u7247_\u5f39\u7a97\u786e\u8ba4", "1.0");
            ArrayList<String> serverFileJSONStr = ServerFileManager.getInstance().getServerFileJSONStr();
            ServerFileManager.getInstance().clearFile();
            SettingDeleteTask deleteTask = new SettingDeleteTask(activity, serverFileJSONStr);
            // The deletes run on ThreadUtil.executor, so the one-second pauses in
            // SettingDeleteTask do not hold up this click.
            ThreadUtil.executor.execute(deleteTask);
            LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
            loadingDialog.message = activity.getString(R.string.deleting);
            loadingDialog.show(5100L);
            activity.binding.root.postDelayed(new SettingDeletedToastTask(activity), 5000L);
            PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 0);
            // The confirmation is dismissed 100 ms later through the main thread, not at once.
            ThreadUtil.runDelayedOnMain(() -> confirmDialog.dismiss(), 100L);
            // Reads back the value just written, so with 0 stored the delete-photos row is hidden.
            if (PrefsManager.getInstance().getSpUtil().preferences.getInt("deletePhotos", 0) == 0) {
                activity.binding.deletePhotosLayout.setVisibility(View.GONE);
            }
        }
    }
}
