/*
 * Handles a surface change on the GL side. When the holder gives a Surface different from the
 * stored one, it replaces the EGL window surface. It then makes the activity's EGL surface current
 * and notifies the activity.
 */
package d.g.a.runnables;

import android.opengl.EGL14;
import android.view.SurfaceHolder;

import com.garviria.filterset.saber.FSBaseSubActivity;

public final class SurfaceChangedRunnable implements Runnable {
    public final FSBaseSubActivity.SurfaceCallback owner;
    public final SurfaceHolder holder;

    public SurfaceChangedRunnable(FSBaseSubActivity.SurfaceCallback owner, SurfaceHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Reference comparison: the same Surface object, such as on a resize only, keeps the
        // existing EGL surface and skips the rebuild.
        if (owner.activity.mSurface != holder.getSurface()) {
            // The context is detached first so the EGL surface being destroyed is not current.
            owner.activity.mGlCore.makeNothingCurrent();
            EGL14.eglDestroySurface(owner.activity.mGlCore.eglDisplay, owner.activity.mEglSurface);
            owner.activity.mSurface = holder.getSurface();
            // The new window surface is built from the Surface just stored.
            owner.activity.mEglSurface = owner.activity.mGlCore.createWindowSurface(owner.activity.mSurface);
        }
        // Runs in both branches, so onSurfaceChanged always has a current surface.
        owner.activity.mGlCore.makeCurrent(owner.activity.mEglSurface);
        owner.activity.onSurfaceChanged();
    }
}
