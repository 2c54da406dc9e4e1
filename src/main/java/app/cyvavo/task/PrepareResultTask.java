/*
 * Runs on the executor to turn the server result into local files. For launchEdit without VIP
 * access, it only copies the result file to resultImagePath and posts ShowEditResultTask to the UI
 * thread. Otherwise it writes frames into a morph folder under the external cache, or under the
 * internal cache when there is none. It records the frame paths on the activity, copies the last
 * frame to resultImagePath, and queues LoadTemplateTask for the age_morph_en template with a
 * ResultCallback.
 */
package app.cyvavo.task;

import android.content.Context;
import android.content.Intent;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import animate.template.AnimateTemplateProject;

import app.manager.BillingManager;
import app.util.AppContextHolder;
import app.util.ThreadUtil;

import common.helper.BitmapToRawWriter;
import app.util.FileUtils;

import java.io.File;
import java.util.Objects;

public final class PrepareResultTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public PrepareResultTask(CyvaVoUploadActivity cyvaVoUploadActivity, Intent intent) {
        this.activity = cyvaVoUploadActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String concatPath;
        Objects.requireNonNull(activity);
        // getExternalCacheDir returns null when shared storage is unavailable, which is why the
        // internal cache is the fallback.
        if (App.context.getExternalCacheDir() != null) {
            concatPath = BitmapToRawWriter.concatPath(new StringBuilder().append(App.context.getExternalCacheDir()), File.separator, "morph");
        } else {
            concatPath = BitmapToRawWriter.concatPath(new StringBuilder().append(App.context.getCacheDir()), File.separator, "morph");
        }
        if (activity.launchEdit && !BillingManager.hasVipAccess()) {
            String resultPath = activity.serverTask.resultPath;
            String resultImagePath = activity.resultImagePath;
            FileUtils.copyFile(resultPath, resultImagePath);
            activity.runOnUiThread(new ShowEditResultTask(activity, intent));
            return;
        }
        // Split the result video into numbered frames
        FileUtils.extractFrames(activity.serverTask.resultPath, concatPath);
        // list returns null when the folder is missing, and the check below then ends the task
        // without posting anything.
        String[] frameFiles = new File(concatPath).list();
        if (frameFiles != null && frameFiles.length > 0) {
            // Paths are built from indexes rather than from the listed names. For example, 3 files
            // give 0.jpg, 1.jpg and 2.jpg.
            for (int index = 0; index < frameFiles.length; index++) {
                StringBuilder newBuilder = BitmapToRawWriter.newBuilder(concatPath);
                newBuilder.append(File.separator);
                newBuilder.append(index);
                newBuilder.append(".jpg");
                activity.framePaths.add(newBuilder.toString());
            }
            // The highest index is taken as the final frame and becomes the result image.
            String lastFramePath = activity.framePaths.get(frameFiles.length - 1);
            String resultImagePath = activity.resultImagePath;
            ResultCallback resultCallback = new ResultCallback(activity, intent);
            Context context = AppContextHolder.context;
            FileUtils.copyFile(lastFramePath, resultImagePath);
            AnimateTemplateProject animateTemplateProject = new AnimateTemplateProject("age_morph_en");
            activity.templateProject = animateTemplateProject;
            ThreadUtil.executor.execute(new LoadTemplateTask(activity, resultCallback));
        }
    }
}
