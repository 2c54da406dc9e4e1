/*
 * A mutable pair holding the top and bottom system window insets taken from WindowInsets.
 */
package app.main.core.status.inset;

/**
 * 窗口的系统栏边距
 */
public class InsetInfo {
    public int top;
    public int bottom;

    public InsetInfo(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
