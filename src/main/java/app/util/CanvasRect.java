/*
 * Keeps a rectangle as origin plus size and computes edges, truncated ints and an android RectF
 * from the four floats on each call, so changing a field changes every derived value.
 */
package app.util;

import android.graphics.RectF;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 画布上的矩形：左上角 (x, y) 加宽高，单位像素。JSON 里只有 x、y、width、height 四个字段。
 */
public class CanvasRect {

    public float x;
    public float y;
    public float width;
    public float height;

    public CanvasRect() {
    }

    public CanvasRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the four floats, so later edits to either rect do not affect the other.
     */
    public CanvasRect(CanvasRect other) {
        this(other.x, other.y, other.width, other.height);
    }

    /**
     * From an {x, y, width, height} array, as template layers store their rect.
     */
    public CanvasRect(float[] xywh) {
        // The array needs at least four elements; any extra ones are ignored.
        this(xywh[0], xywh[1], xywh[2], xywh[3]);
    }

    public int xInt() {
        // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        return (int) x;
    }

    public int yInt() {
        return (int) y;
    }

    public int wInt() {
        return (int) width;
    }

    public int hInt() {
        return (int) height;
    }

    /**
     * These annotations hide the derived edge getters from Jackson and fastjson, which would
     * otherwise write them as extra properties.
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public float getLeft() {
        return x;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public float getTop() {
        return y;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public float getRight() {
        // x 10 with width 5 gives right 15; getBottom adds height to y the same way.
        return x + width;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public float getBottom() {
        return y + height;
    }

    public RectF toRectF() {
        // RectF takes left, top, right, bottom, so the size is added to the origin.
        return new RectF(x, y, x + width, y + height);
    }

    @Override
    public String toString() {
        return "CanvasRect{" + x + ", " + y + ", " + width + ", " + height + "}";
    }
}
