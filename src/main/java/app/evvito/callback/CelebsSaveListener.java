/*
 * Prompt listener that, once the celebs prompt is saved, records in the shared repository that the
 * prompt was shown for this source image and then closes the dialog.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.dialog.CelebsPromptDialog;
import app.album.celebs.cache.CelebsRepository;

public final class CelebsSaveListener implements CelebsPromptDialog.CelebsPromptListener {

    public final CelebsImageConfig config;

    public CelebsSaveListener(CelebsImageConfig celebsImageConfig) {
        this.config = celebsImageConfig;
    }

    @Override
    public final void onSaved(CelebsPromptDialog celebsPromptDialog) {
        // Keyed by the source image's local path, so repeated saves for one image overwrite a
        // single entry.
        CelebsRepository.INSTANCE.promptShownMap.put(config.getSrcImageLocalPath(), Boolean.TRUE);
        celebsPromptDialog.dismiss();
    }
}
