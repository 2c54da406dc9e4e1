/*
 * Adapts a commit-task callback to CartoonCallback. Success passes the returned URL with code 1,
 * and an error passes null with -1.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

/**
 * 组合模板处理任务：结果地址交给 callback（成功 1，失败 -1）
 */
public class CommitCallbackHandler implements ServerManager.CommitTaskCallback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public CommitCallbackHandler(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String url) {
        callback.onCallback(url, 1);
    }

    @Override
    public void onError() {
        callback.onCallback(null, -1);
    }
}
