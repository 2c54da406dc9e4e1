/*
 * Holds a target width and height along with original dimensions, and the constructor sets both
 * pairs from the same values.
 */
package app.gl.filter;

public class FrameSize {
    public int width;
    public int height;

    public int originalWidth;
    public int originalHeight;

    public FrameSize(int w, int h) {
        this.width = w;
        this.height = h;

        this.originalWidth = w;
        this.originalHeight = h;
    }
}
