/*
 * Turns download progress for one CartoonGroup's distill archive into a single CartoonCallback
 * result.
 */
package cartoon.scale;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;

import image.distill.BitmapScaler;

/**
 * distill 压缩包的下载进度：成功时回调本地路径和 0，失败时回调 null 和 -1，进行中不回调。
 */
public class ScaleDownloadListener implements DownloadHelper.ProgressCallback {

    public final CartoonCallback<String> callback;
    public final CartoonGroup group;

    public ScaleDownloadListener(CartoonCallback<String> callback, CartoonGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void update(String tag, long downloaded, long total, DownloadState state) {
        // Without a callback every update is ignored.
        if (callback == null) {
            return;
        }
        if (state == DownloadState.SUCCESS) {
            // The reported path comes from the group through BitmapScaler; the tag and byte counts
            // are not used.
            callback.onCallback(BitmapScaler.getDistillPath(group), 0);
        } else if (state == DownloadState.FAIL) {
            callback.onCallback(null, -1);
        }
    }
}
