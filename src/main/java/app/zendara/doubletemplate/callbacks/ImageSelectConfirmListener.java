/*
 * Dialog listener that, once the user confirms, marks this config's source image as confirmed in
 * the shared CelebsRepository cache and then closes the dialog.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.album.celebs.cache.CelebsRepository;
import app.dialog.CelebsPromptDialog;

public final class ImageSelectConfirmListener implements CelebsPromptDialog.CelebsPromptListener {

    private final CelebsImageConfig config;

    public ImageSelectConfirmListener(CelebsImageConfig config) {
        this.config = config;
    }

    @Override
    public final void onConfirm(CelebsPromptDialog dialog) {
        // Keyed by the source image's local path, not by the config object itself.
        CelebsRepository.instance.confirmedImages.put(config.getSrcImageLocalPath(), Boolean.TRUE);
        dialog.dismiss();
    }
}
