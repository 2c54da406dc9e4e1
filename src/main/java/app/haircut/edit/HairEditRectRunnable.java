package app.haircut.edit;

public final class HairEditRectRunnable implements Runnable {
    public final HairEditActivityCallback callbackHolder;
    public final float[] rect;
    public final boolean visible;

    @Override // java.lang.Runnable
    public final void run() {
        HairEditActivityCallback hairEditActivityCallback = this.callbackHolder;
        boolean z = this.visible;
        float[] fArr = this.rect;
        // Hiding uses INVISIBLE (4), so the face rect keeps its layout space; the rect is updated
        // either way.
        hairEditActivityCallback.activity.binding.faceRectView.setVisibility(z ? 0 : 4);
        hairEditActivityCallback.activity.binding.faceRectView.setRect(fArr);
    }

    public HairEditRectRunnable(HairEditActivityCallback hairEditActivityCallback, boolean z, float[] fArr) {
        this.callbackHolder = hairEditActivityCallback;
        this.visible = z;
        this.rect = fArr;
    }
}
