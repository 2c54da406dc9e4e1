/*
 * Builds and starts the image chooser on the main thread, where CopyAndShareTask posts it. The URI
 * it makes is also kept in the helper's lastUri.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import base.utils.AppUtil;

import java.io.File;

public final class ShareIntentTask implements Runnable {

    public final ShareHelper helper;
    public final String path;
    public final String packageName;

    public ShareIntentTask(ShareHelper shareHelper, String path, String packageName) {
        this.helper = shareHelper;
        this.path = path;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.lastUri = FileProvider.getUriForFile(
                    AppUtil.appContext,
                    AppUtil.appContext.getPackageName() + ".fileprovider",
                    new File(path));
        } else {
            helper.lastUri = Uri.fromFile(new File(path));
        }
        intent.putExtra("android.intent.extra.STREAM", helper.lastUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // There is no emptiness check here: a null packageName leaves the intent open to any app,
        // while a non-null one limits it to that package.
        intent.setPackage(packageName);
        helper.activity.startActivity(Intent.createChooser(intent, helper.chooserTitle));
    }
}
