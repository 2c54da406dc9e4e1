package app.util;

/**
 * Width and height in pixels, as floats so ratios need no casts.
 */
public class Size2 {
    public float width;
    public float height;

    public Size2() {
    }

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void init(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
