/*
 * Background step that runs before the server task. Unless the mix item needs no cartoon, it
 * converts imagePath into the upload resource path, then posts dispatchTaskState to the main
 * thread if the page is still open. If the conversion throws, the page ends and nothing is posted.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

/**
 * 后台：把要上传的人脸图（imagePath）转成上传用的文件，写进 serverTask.resourcePath，
 * 然后回到 UI 线程从状态 1 开始服务器任务
 */
public final class ResourcePathResolver implements Runnable {
    public final ZendaRaUploadActivity activity;

    public ResourcePathResolver(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // When noNeedCartoon is set, resourcePath is left unchanged and the task still starts.
            if (!activity.mixItem.noNeedCartoon) {
                activity.serverTask.resourcePath = ImageUtils.toResourcePath(activity.imagePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            activity.finishWithError();
            return;
        }
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.dispatchTaskState();
                }
            }
        }, 0L);
    }
}
