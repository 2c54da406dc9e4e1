/*
 * Applies a visibility flag and a rectangle to the rect overlay of the activity reached through an
 * EditRectListener.
 */
package app.editlocal.callback;

import android.view.View;

public final class SetRectRunnable implements Runnable {
    public final EditRectListener owner;
    public final boolean visible;
    public final float[] rect;

    public SetRectRunnable(EditRectListener editRectListener, boolean visible, float[] floats) {
        this.owner = editRectListener;
        this.visible = visible;
        this.rect = floats;
    }

    @Override
    public final void run() {
        // false gives INVISIBLE, not GONE, so the overlay keeps its layout space.
        owner.activity.binding.rectView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        owner.activity.binding.rectView.setRect(rect);
    }
}
