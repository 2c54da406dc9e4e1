package app.edit.util.v2;

/** A view that takes a rotation (degrees) and an offset from its centre. */
public interface RotationView {
    void applyTransform(float rotate, float tranX, float tranY);
}
