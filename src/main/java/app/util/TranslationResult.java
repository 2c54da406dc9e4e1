/*
 * Holds an x and y offset as doubles; the empty constructor leaves both at zero.
 */
package app.util;

/**
 * 两个坐标系之间的平移量（像素）
 */
public class TranslationResult {

    public double translateX;
    public double translateY;

    public TranslationResult() {
    }

    public TranslationResult(double translateX, double translateY) {
        this.translateX = translateX;
        this.translateY = translateY;
    }
}
