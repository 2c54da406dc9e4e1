/*
 * Unpacks the downloaded template zip into the activity's template directory and then deletes the
 * zip. Unless the activity is finishing or destroyed, it then marks the activity as loading and
 * runs LoadFeatureRunnable on this same thread.
 */
package app.editlocal.callback;

import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.io.File;

import app.util.FileUtils;

/**
 * 模板资源下载完（在后台线程）：把 zip 解压到模板目录，然后开始读模板、建工程。
 * 解压失败时删掉解了一半的目录，工程只用用户的图片。
 */
public final class DownloadedSourceTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public DownloadedSourceTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String zipPath = activity.zipPath;
        String dir = activity.templatePath;
        // A null path or a missing zip file skips unpacking and goes straight to loading.
        if (zipPath != null && dir != null && new File(zipPath).exists()) {
            if (!FileUtils.unzip(zipPath, dir)) {
                Log.e(EditLocalUploadActivity.TAG, "unzip failed: " + zipPath);
                FileUtils.deleteDir(dir);
            }
            // The zip is removed whether or not unpacking worked.
            new File(zipPath).delete();
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.loadingProject = true;
        new LoadFeatureRunnable(activity).run();
    }
}
