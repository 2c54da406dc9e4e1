/*
 * Runs on the main thread, where PrepareShareTask posts it, and passes one cached image or video
 * to the session from a.a.b.b.g.h_2.e. Outcomes go to the optional callback: false with a
 * not-installed toast when the session checks fail, false on any exception, and true once c
 * accepts the request.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import java.io.File;
import java.util.ArrayList;

public final class ShareToAwemeTask implements Runnable {

    public final Activity activity;
    public final ResultCallback callback;
    public final ArrayList fileList;
    public final boolean isVideo;
    public final String path;

    public ShareToAwemeTask(Activity activity, ResultCallback callback, ArrayList fileList, boolean isVideo, String path) {
        this.activity = activity;
        this.callback = callback;
        this.fileList = fileList;
        this.isVideo = isVideo;
        this.path = path;
    }

    @Override
    public final void run() {

        try {
            d.f.a.a.a.f.a_2 awemeSession = a.a.b.b.g.h_2.e(activity);
            boolean isInstalled = false;
            for (d.f.a.a.a.c.c_2 awemeTarget : awemeSession.b) {
                d.f.a.a.a.c.b_2 awemeActivityInfo = (d.f.a.a.a.c.b_2) awemeTarget;
                String packageName = awemeActivityInfo.getPackageName();
                String authorizeActivity = "openauthorize.AwemeAuthorizedActivity";

                // The loop stops at the first entry whose c call returns true for that entry's
                // package name and the fixed authorization activity name. An empty entry list
                // leaves isInstalled false.
                if (awemeActivityInfo.c(packageName, authorizeActivity, awemeActivityInfo.a())) {
                    isInstalled = true;
                    break;
                }
            }
            // A request is built only when the entry search succeeds and a(1) is non-null;
            // otherwise nothing is sent.
            if (!isInstalled || awemeSession.a(1) == null) {
                ToastUtil.showToast(R.string.tiktok_not_installed);
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            d.f.a.a.a.g.a_2 shareRequest = new d.f.a.a.a.g.a_2();
            // The request carries the caller's file list unchanged, next to a content object
            // holding exactly one URI string.
            shareRequest.e = fileList;
            d.f.a.a.a.c.f_2 shareContent = new d.f.a.a.a.c.f_2();

            ArrayList<String> mediaList = new ArrayList<>();
            Uri uri;
            if (isVideo) {
                // On N and above, the file becomes a content URI under a fixed provider authority,
                // and grantUriPermission gives each of the two named packages read access. Below N
                // a plain file URI is used with no grant. The image branch repeats these steps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.calvinia.cartoon.fileprovider", new File(path));
                    activity.grantUriPermission("com.ss.android.ugc.trill", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.grantUriPermission("com.zhiliaoapp.musically", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                mediaList.add(uri.toString());
                d.f.a.a.a.c.h_2 videoMedia = new d.f.a.a.a.c.h_2();
                videoMedia.a = mediaList;
                shareContent.a = videoMedia;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.calvinia.cartoon.fileprovider", new File(path));
                    activity.grantUriPermission("com.ss.android.ugc.trill", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.grantUriPermission("com.zhiliaoapp.musically", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                mediaList.add(uri.toString());
                d.f.a.a.a.c.e_2 imageMedia = new d.f.a.a.a.c.e_2();
                imageMedia.a = mediaList;
                shareContent.a = imageMedia;
            }
            shareRequest.f = shareContent;
            awemeSession.c(shareRequest);
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
