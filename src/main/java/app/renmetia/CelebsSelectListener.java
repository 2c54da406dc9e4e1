/*
 * On confirm, marks the sample's source image path as cancelled in the shared celebrity repository
 * map and closes the prompt; repeated confirms just write true to the same key again.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.album.celebs.cache.CelebsRepository;
import app.dialog.CelebsPromptDialog;

public final class CelebsSelectListener implements CelebsPromptDialog.CelebsPromptListener {

    public final CelebsImageConfig celebsConfig;

    public CelebsSelectListener(CelebsImageConfig celebsConfig) {
        this.celebsConfig = celebsConfig;
    }

    @Override
    public void onConfirm(CelebsPromptDialog celebsPromptDialog) {
        CelebsRepository.INSTANCE.MAP_CELEBS_CANCELLED.put(celebsConfig.getSrcImageLocalPath(), true);
        celebsPromptDialog.dismiss();
    }
}
