/*
 * Error exit: one run shows the process-failed toast and then finishes the upload activity.
 */
package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.ToastUtil;

/**
 * 处理出错：提示后关闭上传页
 */
public final class FinishActivityRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;

    public FinishActivityRunnable(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.zendara_process_failed);
        activity.finish();
    }
}
