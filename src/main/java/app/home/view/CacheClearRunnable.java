/*
 * Task that, when run, calls release on the shared EffectManager instance and keeps no state of
 * its own.
 */
package app.home.view;

import app.feature.export.effect.EffectManager;

public class CacheClearRunnable implements Runnable {
    public CacheClearRunnable(HomeProjectsView.SaveListener listener) {
    }

    @Override
    public void run() {
        EffectManager.INSTANCE.release();
    }
}
