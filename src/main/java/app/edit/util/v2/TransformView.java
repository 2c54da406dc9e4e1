package app.edit.util.v2;

/** A view that takes two offsets (the two lines of the line compare page). */
public interface TransformView {
    void applyTransform(float first, float second);
}
