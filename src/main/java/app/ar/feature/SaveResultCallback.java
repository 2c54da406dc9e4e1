/*
 * Finishes a save on ArSaveActivity once the result path arrives. It first posts SaveCallbackTask
 * to hide the loading indicator. An empty path then only shows the failed_to_save toast. Otherwise
 * it makes sure StoragePaths.dcimDirectory exists and passes the result path with a new
 * timestamped .gif path to ImageUtils.saveMediaFile. It then logs the success events and posts
 * StartResultTask with the original intent and the result path.
 */
package app.ar.feature;

import android.content.Intent;
import android.text.TextUtils;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.util.StoragePaths;
import app.util.ToastUtil;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import common.helper.BitmapToRawWriter;

import java.io.File;

public class SaveResultCallback implements Callback {

    public final ArSaveActivity activity;
    public final Intent intent;

    public SaveResultCallback(ArSaveActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onCallback(Object result) {
        String finalPath = (String) result;

        // Loading is dismissed on both outcomes, before the path is even checked.
        activity.runOnUiThread(new SaveCallbackTask(this));

        // TextUtils.isEmpty treats a null result the same as a zero-length one, so both end in the
        // failure toast and no navigation.
        if (TextUtils.isEmpty(finalPath)) {
            ToastUtil.showToast(activity.getResources().getString(R.string.failed_to_save));
        } else {
            // check if dir exists
            String destPath = StoragePaths.dcimDirectory;

            if (!BitmapToRawWriter.fileExists(destPath)) {
                // if dir not exist, then create the new dir
                File dir = new File(destPath);
                // mkdirs also creates any missing parent directories; its boolean result is not
                // checked.
                dir.mkdirs(); // create the dir
            }

            // The target file name is the directory, the platform separator, the current time in
            // milliseconds and the .gif suffix, joined in that order.
            String destFilePath = BitmapToRawWriter.appendToString(BitmapToRawWriter.builderOf(destPath), File.separator, System.currentTimeMillis() + ".gif");

            ImageUtils.saveMediaFile(activity, finalPath, destFilePath);

            // These two success events are logged on every successful save. The events below are
            // added according to lowEndDevice and fromAlbum.
            StatsLogger.logEvent("vnn\u6ee4\u955c\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f_\u89c6\u9891", "2.5");
            StatsLogger.logEvent("vnn\u6ee4\u955c\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f_gif\u89c6\u9891", "2.5");

            if (activity.lowEndDevice) {
                StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u76f8\u518c\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f_\u89c6\u9891", "2.5");
            }

            // The album branch adds one event, the other branch adds two. Each branch adds one
            // more low-end event when lowEndDevice is set.
            if (ArEditStateTracker.fromAlbum) {
                StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u89c6\u9891\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f", "2.5");
                if (activity.lowEndDevice) {
                    StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u76f8\u518c\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f_gif\u89c6\u9891", "2.5");
                }
            } else {
                if (activity.lowEndDevice) {
                    StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u62cd\u6444\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f_gif\u89c6\u9891", "2.5");
                }
                StatsLogger.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u4fdd\u5b58\u9875_\u4fdd\u5b58\u6210\u529f", "2.5");
                StatsLogger.logEvent("vnn\u6ee4\u955c\u7f16\u8f91\u89c6\u9891\u4fdd\u5b58\u9875_\u4fdd\u5b58_gif\u6210\u529f", "2.5");
            }
            // StartResultTask receives finalPath, the path from the callback, not the new file
            // path built above.
            activity.runOnUiThread(new StartResultTask(this, intent, finalPath));
        }
    }
}
