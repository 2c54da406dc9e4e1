/*
 * Builds ACTION_SEND chooser intents for images and videos from one activity. Some are built on
 * the calling thread; others go through ShareImageTask or CopyAndShareTask, which end by posting
 * the intent to the main thread. Local files become FileProvider content URIs on Android N and
 * above and file URIs below it. Each share stores its URI in lastUri, which those tasks also
 * write. The constructor sets the chooser title and a share text.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import base.thread.ThreadPoolUtil;
import base.utils.AppUtil;

import java.io.File;

public class ShareHelper {

    public final Activity activity;
    public String shareText;
    public Uri lastUri;
    public String chooserTitle;


    public ShareHelper(Activity act) {
        Context appContext = AppContextHolder.context;
        this.chooserTitle = "Share";
        this.activity = act;

        try {
            String packageName = activity.getPackageName();
            PackageManager pm = act.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // The text is the app label, a newline and the store page for this package. If the
            // lookup fails, shareText stays null.
            this.shareText = String.format("%1$s \nhttps://play.google.com/store/apps/details?id=%2$s",
                    packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString(), packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share an image or video file in the background
     *
     * @param path        path
     * @param isImage     image or video
     * @param packageName target packagename
     */
    public void shareImageAsync(final String path, final boolean isImage, final String packageName) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // mediaType 1 marks an image and 0 a video. convertJpg is true in this call, so an
            // image outside the cache is copied first. The task runs on the shared executor, so
            // this method returns before the chooser opens.
            ShareImageTask shareImageTask = new ShareImageTask(this, path, isImage ? 1 : 0, true, packageName);
            ThreadPoolUtil.executor.execute(shareImageTask);
        } catch (Exception e) {
            String message = "share error: " + e;
        }
    }

    public void shareImage(String path) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            lastUri = FileProvider.getUriForFile(
                    AppUtil.appContext, AppUtil.appContext.getPackageName() + ".fileprovider", new File(path));
        } else {
            lastUri = Uri.fromFile(new File(path));
        }

        shareIntent.putExtra("android.intent.extra.STREAM", lastUri);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }

    public void copyAndShareImage(String path, String packageName) {
        if (path == null) {
            return;
        }
        try {
            // Unlike shareImageAsync, this always treats the path as an image, and ShareIntentTask
            // hands packageName straight to setPackage.
            CopyAndShareTask task = new CopyAndShareTask(this, path, packageName);
            ThreadPoolUtil.executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToInstagram(String path) {
        if (path == null) {
            return;
        }
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lastUri = FileProvider.getUriForFile(AppUtil.appContext,
                        AppUtil.appContext.getPackageName() + ".fileprovider",
                        new File(path));
            } else {
                lastUri = Uri.fromFile(new File(path));
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, lastUri);
            // setFlags replaces all flags, so it must come before addFlags; in the other order the
            // read grant would be cleared.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.instagram.android");
            activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share video
     * @param path video path
     */
    public void shareVideo(String path) {
        // A content URI (a media store export) is sent unchanged; anything else is treated as a
        // local file path. Any error is only printed.
        try {
            if (FileUtils.isContentUri(path)) {
                shareVideoByUri(Uri.parse(path));
            } else {
                shareVideoByPath(path);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void shareVideoByPath(String path) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("video/*");
            // Same URI choice as shareImage. Exceptions here, including from getUriForFile, are
            // caught inside this method, so shareVideo's catch never sees them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lastUri = FileProvider.getUriForFile(
                        AppUtil.appContext, AppUtil.appContext.getPackageName() + ".fileprovider", new File(path));
            } else {
                lastUri = Uri.fromFile(new File(path));
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, lastUri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!TextUtils.isEmpty(null)) {
                shareIntent.setPackage(null);
            }
            activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        } catch (Exception e) {
            new StringBuilder().append("shareVideoByPath: ").append(e).toString();
        }
    }

    public void shareVideoByUri(Uri videoUri) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        } catch (Exception e) {
            new StringBuilder().append("shareVideoByUri: ").append(e).toString();
        }
    }
}
