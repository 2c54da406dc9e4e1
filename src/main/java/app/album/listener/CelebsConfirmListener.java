/*
 * When the celebs prompt dialog is confirmed, this records the config's source image path in
 * CelebsRepository's shared cancelled map with TRUE, then dismisses the dialog.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.album.celebs.cache.CelebsRepository;

import app.dialog.CelebsPromptDialog;

public final class CelebsConfirmListener implements CelebsPromptDialog.CelebsPromptListener {
    public final CelebsImageConfig config;

    public CelebsConfirmListener(CelebsImageConfig celebsImageConfig) {
        this.config = celebsImageConfig;
    }

    @Override // app.dialog.CelebsPromptDialog.CelebsPromptListener
    public final void onConfirm(CelebsPromptDialog dialog) {
        // The map is keyed by local path, so confirming again for the same image overwrites the
        // same entry.
        CelebsRepository.INSTANCE.cancelled.put(config.getSrcImageLocalPath(), Boolean.TRUE);
        dialog.dismiss();
    }
}
