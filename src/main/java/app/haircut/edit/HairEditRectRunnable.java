package app.haircut.edit;

import android.view.View;

public final class HairEditRectRunnable implements Runnable {
    public final HairEditActivityCallback callbackHolder;
    public final float[] rect;
    public final boolean visible;

    @Override // java.lang.Runnable
    public final void run() {
        // Hiding uses INVISIBLE, so the face rect keeps its layout space; the rect is updated
        // either way.
        callbackHolder.activity.binding.faceRectView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        callbackHolder.activity.binding.faceRectView.setRect(rect);
    }

    public HairEditRectRunnable(HairEditActivityCallback hairEditActivityCallback, boolean visible, float[] rect) {
        this.callbackHolder = hairEditActivityCallback;
        this.visible = visible;
        this.rect = rect;
    }
}
