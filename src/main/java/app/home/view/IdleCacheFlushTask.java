/*
 * Shared stateless task that releases EffectManager's resources when run; it holds no fields of
 * its own.
 */
package app.home.view;

import app.feature.export.effect.EffectManager;

public final class IdleCacheFlushTask implements Runnable {
    public static final IdleCacheFlushTask INSTANCE = new IdleCacheFlushTask();

    @Override
    public final void run() {
        EffectManager.INSTANCE.release();
    }
}
