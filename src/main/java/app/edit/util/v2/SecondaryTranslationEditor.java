package app.edit.util.v2;

import android.content.Context;

/** A mask view with a top and a bottom offset from its vertical centre. */
public abstract class SecondaryTranslationEditor extends TranslationEditor {

    public SecondaryTranslationEditor(Context context) {
        super(context);
    }

    public void setTranslation(float offsetX, float offsetY) {
        setOffset(offsetX, offsetY);
    }
}
