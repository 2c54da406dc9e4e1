/*
 * Shared stateless task that releases EffectManager's resources; GifSaveConfirmListener uses it as
 * the action run after a cancelled save is confirmed.
 */
package app.home.view;

import app.feature.export.effect.EffectManager;

public final class ResourceFlushTask implements Runnable {
    public static final ResourceFlushTask INSTANCE = new ResourceFlushTask();

    @Override
    public final void run() {
        EffectManager.INSTANCE.release();
    }
}
