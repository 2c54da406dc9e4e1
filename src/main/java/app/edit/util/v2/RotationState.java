package app.edit.util.v2;

import android.content.Context;
import android.view.View;

/** A touch view that keeps a rotation (degrees) and an offset from the centre. */
public abstract class RotationState extends View {
    public float rotate;
    public float tranX;
    public float tranY;

    public RotationState(Context context) {
        super(context);
    }
}
