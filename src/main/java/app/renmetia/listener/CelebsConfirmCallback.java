/*
 * When the user confirms a celebs prompt, records the image's source path as confirmed in the
 * shared repository map and closes the dialog.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.album.celebs.cache.CelebsRepository;
import app.dialog.CelebsPromptDialog;

public final class CelebsConfirmCallback implements CelebsPromptDialog.CelebsPromptListener {
    public final CelebsImageConfig config;

    @Override
    public final void onConfirm(CelebsPromptDialog celebsPromptDialog) {
        // Keyed by local source path, so confirming the same image again only overwrites the
        // entry.
        CelebsRepository.instance.confirmedImages.put(this.config.getSrcImageLocalPath(), Boolean.TRUE);
        celebsPromptDialog.dismiss();
    }

    public CelebsConfirmCallback(CelebsImageConfig config) {
        this.config = config;
    }
}
