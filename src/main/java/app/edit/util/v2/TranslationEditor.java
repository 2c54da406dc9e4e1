package app.edit.util.v2;

import android.content.Context;
import android.view.View;

/**
 * A mask view with two offsets. With drawOnGL false it is only drawn into the renderer's mask
 * texture, not shown on screen.
 */
public abstract class TranslationEditor extends View {
    public float offsetX;
    public float offsetY;
    public boolean drawOnGL = true;

    public TranslationEditor(Context context) {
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
}
