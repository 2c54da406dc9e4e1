/*
 * Adapts the server upload result to a CartoonCallback: success passes the returned URL with code
 * 1, and an error passes null with code -1, so callers branch on the code.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

/**
 * 组合模板上传：服务器返回的文件地址交给 callback（成功 1，失败 -1）
 */
public class UploadCallbackHandler implements ServerManager.UploadFileCallback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public UploadCallbackHandler(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void uploadSuccess(String url) {
        callback.onCallback(url, 1);
    }

    @Override
    public void onError() {
        callback.onCallback(null, -1);
    }
}
