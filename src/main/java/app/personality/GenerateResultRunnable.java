/*
 * Builds the final result. It adds the project to the intent, works out the local and remote paths
 * of the background image for the current result type, and gives a ServerResultTask the
 * background, photo and model paths. The task's answer reaches resultCallback: a null answer
 * finishes the screen, and any other answer posts ResultStartRunnable to the main thread with the
 * returned path.
 */
package app.personality;

import android.content.Context;
import android.content.Intent;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ads.Callback;
import app.common.download.DownloadHelper;
import app.personality.net.DownloadResultCallback;
import app.personality.net.ServerResultTask;
import app.util.AppContextHolder;
import app.util.RemoteUrls;
import app.util.ThreadUtil;
import support.util.text.helper.TextHelper;

import java.io.File;
import java.util.Objects;

/**
 * 生成人物图
 */
public class GenerateResultRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final Intent intent;

    public GenerateResultRunnable(EditPersonalityUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        intent.putExtra("project", activity.project);
        PersonalityData personalityData = PersonalityData.getInstance();
        Objects.requireNonNull(personalityData);
        Context context = AppContextHolder.context;
        // resultType is used as an index into the static list of background names, so it must be a
        // valid position in that list.
        String backgroundName = PersonalityData.resultBackgroundNames.get(personalityData.resultType);
        String backgroundPath = TextHelper.concat(new StringBuilder().append(App.instance.getExternalFilesDir("personality").getAbsolutePath()),
                File.separator, backgroundName);
        String backgroundUrl = RemoteUrls.buildUrl("personality/result_background/" + backgroundName);
        String modelPath = activity.modelPath;
        String resultPath = activity.photoPath;
        Callback resultCallback = new Callback() {
            @Override
            public void onCallback(Object result) {
                String data = (String) result;
                if (data == null) {
                    activity.finish();
                } else {
                    // ResultStartRunnable starts one activity and finishes another, so it is
                    // posted to the main thread.
                    ThreadUtil.runDelayedOnMain(new ResultStartRunnable(GenerateResultRunnable.this, data), 0L);
                }
            }
        };
        try {
            ServerResultTask resultTask = new ServerResultTask(backgroundPath, resultPath, modelPath, resultCallback);
            try {
                File checkFile = new File(backgroundPath);
                if (checkFile.exists()) {
                    // An existing file counts as an already finished download, so the task is told
                    // at once that its background is ready, with no network call.
                    resultTask.onCallback(true);
                } else {
                    DownloadHelper.getInstance().download("tag", backgroundUrl, backgroundPath, new DownloadResultCallback(resultTask));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Running out of memory is passed to the task as a failed background, the same
                // signal a failed download would give.
                resultTask.onCallback(false);
            }
        } catch (Throwable th) {
            // Any other failure, including one from building the task or starting the download, is
            // only logged here.
            TextHelper.logError("generateServerResult4: ", th);
        }
    }
}
