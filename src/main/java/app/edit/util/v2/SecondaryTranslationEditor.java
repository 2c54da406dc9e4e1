package app.edit.util.v2;

import android.content.Context;
import android.view.View;

/** A mask view with a top and a bottom offset from its vertical centre. */
public abstract class SecondaryTranslationEditor extends View {
    public float offsetX;
    public float offsetY;
    public boolean drawOnGL = true;

    public SecondaryTranslationEditor(Context context) {
        super(context);
    }

    public void setDrawOnGL(boolean drawOnGL) {
        this.drawOnGL = drawOnGL;
        invalidate();
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        invalidate();
    }

    public void setTranslation(float offsetX, float offsetY) {
        setOffset(offsetX, offsetY);
    }
}
