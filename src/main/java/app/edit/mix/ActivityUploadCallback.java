/*
 * Adapts a download callback to CartoonCallback. A finished download passes its local path with
 * code 1, a failure passes null with -1 and drops the failure code, and progress reports are
 * ignored.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.DownloadManager;
import lightcone.com.pack.bean.CartoonCallback;

/**
 * 组合模板结果下载：本地路径交给 callback（成功 1，失败 -1），进度不处理
 */
public class ActivityUploadCallback implements DownloadManager.DownloadCallback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public ActivityUploadCallback(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String path) {
        callback.onCallback(path, 1);
    }

    @Override
    public void onFailure(int code) {
        callback.onCallback(null, -1);
    }
}
