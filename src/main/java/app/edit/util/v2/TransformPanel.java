package app.edit.util.v2;

/** Holder of the callback a TransformTouchView reports its rotation and offset to. */
public class TransformPanel {
    public interface TransformCallback {
        void applyTransform(float rotate, float tranX, float tranY);
    }
}
