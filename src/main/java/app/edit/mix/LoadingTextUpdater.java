/*
 * Refreshes the loading texts each time it runs. The title follows serverTask.taskState, and the
 * hint is chosen from HINTS by the shared counter. counter is a one-element array that is read
 * here but never changed, so the hint moves only when its owner changes counter[0].
 */
package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/**
 * 每 2 秒换一次加载文字：标题跟随任务状态（上传 / 处理 / 下载 / 合成），提示在三条之间轮换
 */
public final class LoadingTextUpdater implements Runnable {
    public static final int[] HINTS = {R.string.zendara_loading_hint1, R.string.zendara_loading_hint2,
            R.string.zendara_loading_hint3};

    public final ZendaRaUploadActivity activity;
    public final int[] counter;

    public LoadingTextUpdater(ZendaRaUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public final void run() {
        // The update is skipped once the page is closing, or while serverTask is still null.
        if (activity.isFinishing() || activity.isDestroyed() || activity.serverTask == null) {
            return;
        }
        int title;
        switch (activity.serverTask.taskState) {
            case 1:
                title = R.string.zendara_uploading;
                break;
            case 2:
                title = R.string.zendara_processing;
                break;
            case 3:
                title = R.string.zendara_downloading;
                break;
            // Every other state, including 11 set after mixing, shows the mixing title.
            default:
                title = R.string.zendara_mixing;
                break;
        }
        activity.binding.titleText.setText(title);
        // The modulo keeps the index within 0..2; for example, counter 7 picks HINTS[1].
        activity.binding.hintText.setText(HINTS[counter[0] % HINTS.length]);
    }
}
