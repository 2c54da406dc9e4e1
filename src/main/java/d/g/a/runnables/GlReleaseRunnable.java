/*
 * Releases an activity's GL state: first its own resources via releaseGlRes, then the GL core, if
 * there is one.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.FSBaseSubActivity;

/**
 * 释放GL资源
 */
public final class GlReleaseRunnable implements Runnable {
    public final FSBaseSubActivity activity;

    public GlReleaseRunnable(FSBaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Called while mGlCore is still set, before the core is released.
        activity.releaseGlRes();
        // Nulling after release means a second run skips the core release.
        if (activity.mGlCore != null) {
            activity.mGlCore.release();
            activity.mGlCore = null;
        }
    }
}
