/*
 * Sets up GL on a new surface: stores the holder's Surface, wraps it in an EGL window surface
 * through mGlCore, and makes that current. Only then does it call onSurfaceCreated, so GL work
 * there has a current surface. mGlCore must already exist.
 */
package d.g.a.runnables;

import android.view.SurfaceHolder;

import com.garviria.filterset.saber.FSBaseSubActivity;

public final class SurfaceCreatedRunnable implements Runnable {
    public final FSBaseSubActivity.SurfaceCallback owner;
    public final SurfaceHolder holder;

    public SurfaceCreatedRunnable(FSBaseSubActivity.SurfaceCallback owner, SurfaceHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        owner.activity.mSurface = holder.getSurface();
        owner.activity.mEglSurface = owner.activity.mGlCore.createWindowSurface(owner.activity.mSurface);
        owner.activity.mGlCore.makeCurrent(owner.activity.mEglSurface);
        owner.activity.onSurfaceCreated();
    }
}
