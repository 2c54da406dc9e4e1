/*
 * Tears down GL for a destroyed surface: detaches the current context, destroys the EGL window
 * surface, and clears both stored surface fields before notifying the activity.
 */
package d.g.a.runnables;

import android.opengl.EGL14;

import com.garviria.filterset.saber.FSBaseSubActivity;

public final class SurfaceDestroyedRunnable implements Runnable {
    public final FSBaseSubActivity.SurfaceCallback owner;

    public SurfaceDestroyedRunnable(FSBaseSubActivity.SurfaceCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Detaching first keeps the surface from being current while it is destroyed.
        owner.activity.mGlCore.makeNothingCurrent();
        EGL14.eglDestroySurface(owner.activity.mGlCore.eglDisplay, owner.activity.mEglSurface);
        // The fields are nulled before the callback, so onSurfaceDestroyed sees no surface.
        owner.activity.mEglSurface = null;
        owner.activity.mSurface = null;
        owner.activity.onSurfaceDestroyed();
    }
}
