/*
 * Shares one image or video path through a chooser. On a background thread it first copies an
 * image outside the cache into a new timestamped cacheShareImage file when convertJpg is set. It
 * then posts the intent-building step to the main thread. That step writes the file's URI into the
 * helper's lastUri and, when packageName isn't empty, limits the intent to that package.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.edit.util.ImageUtils;

import base.thread.ThreadPoolUtil;
import base.utils.AppUtil;

import java.io.File;

public class ShareImageTask implements Runnable {

    public final ShareHelper helper;
    public final String path;
    public final int mediaType;
    public final String packageName;
    public final boolean convertJpg;

    public ShareImageTask(ShareHelper helper, String path, int mediaType, boolean convertJpg, String packageName) {
        this.helper = helper;
        this.path = path;
        this.mediaType = mediaType;
        this.convertJpg = convertJpg;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        String targetPath = this.path;
        // Videos (any mediaType other than 1) and images already in the cache are shared from
        // their own path. A copy gets a .png suffix for PNG input and .jpg otherwise.
        if (this.mediaType == 1 && this.convertJpg && !FileUtils.isInCache(targetPath)) {
            String suffix = ImageUtils.isPng(this.path) ? ".png" : ".jpg";
            targetPath = ImageUtils.normalizePath(
                    new StringBuilder("cacheShareImage")
                            .append(File.separator).append(System.currentTimeMillis())
                            .append(suffix).toString());
            FileUtils.copyFile(this.path, targetPath);
        }
        // The anonymous Runnable can only capture a final copy of the reassigned path.
        String finalTargetPath = targetPath;

        ThreadPoolUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mediaType == 1 ? "image/*" : "video/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.lastUri = FileProvider.getUriForFile(AppUtil.appContext,
                            AppUtil.appContext.getPackageName() + ".fileprovider",
                            new File(finalTargetPath));
                } else {
                    helper.lastUri = Uri.fromFile(new File(finalTargetPath));
                }
                intent.putExtra("android.intent.extra.STREAM", helper.lastUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                helper.activity.startActivity(Intent.createChooser(intent, helper.chooserTitle));
            }
        });
    }
}
