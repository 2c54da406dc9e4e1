/*
 * Cancel listener for a loading dialog that marks the config's source image path as TRUE in the
 * shared CelebsRepository cancelled map.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.album.celebs.cache.CelebsRepository;
import app.dialog.LoadingDialog;

/**
 * 名人图下载中取消：记下这张图已取消，下载回来后不再打开
 */
public final class CelebsLoadingCallback implements LoadingDialog.CancelListener {
    public final CelebsImageConfig config;

    public CelebsLoadingCallback(CelebsImageConfig config) {
        this.config = config;
    }

    @Override
    public final void onCancel() {
        // A null config has no path to use as a key, so cancelling then does nothing.
        if (config != null) {
            CelebsRepository.INSTANCE.cancelled.put(config.getSrcImageLocalPath(), Boolean.TRUE);
        }
    }
}
